// Stand-in for Minecraft (not the real game): the client's world, reading the server world's blocks as if synced at once.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_1937 serverWorld) {
        super(serverWorld.blocks, true);
    }
}
