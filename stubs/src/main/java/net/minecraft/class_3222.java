// Stand-in for Minecraft (not the real game): a player on the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    public int permissionLevel;

    public class_3222(MinecraftServer server, Body body) {
        super(server.world, body);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }
}
