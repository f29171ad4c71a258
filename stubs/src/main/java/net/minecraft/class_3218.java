// Stand-in for Minecraft (not the real game): the server's world.
package net.minecraft;

import java.util.HashMap;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(new HashMap<>(), false);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
