// Stand-in for Minecraft (not the real game): the local player on the client, connected to its server player.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_3222 connection;

    public class_746(class_638 world, class_3222 connection) {
        super(world, connection.body);
        this.connection = connection;
    }
}
