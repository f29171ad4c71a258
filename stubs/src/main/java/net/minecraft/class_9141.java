// Stand-in for Minecraft (not the real game): reads a value from a buffer.
package net.minecraft;

public interface class_9141<B, V> {
    V decode(B buf);
}
