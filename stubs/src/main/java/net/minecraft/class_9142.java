// Stand-in for Minecraft (not the real game): writes a value to a buffer.
package net.minecraft;

public interface class_9142<B, V> {
    void encode(B buf, V value);
}
