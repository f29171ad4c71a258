// Stand-in for Minecraft (not the real game): who runs a command, with a permission level; feedback is printed.
package net.minecraft;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer server, @Nullable class_3222 player, int level) {
    public boolean method_9259(int required) {
        return level >= required;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println(feedback.get().getString());
    }
}
