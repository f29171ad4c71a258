// Stand-in for Minecraft (not the real game): something named by a string.
package net.minecraft;

public interface class_3542 {
    String method_15434();
}
