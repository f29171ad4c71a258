// Stand-in for Minecraft (not the real game): a game packet.
package net.minecraft;

public interface class_2596<T> {
}
