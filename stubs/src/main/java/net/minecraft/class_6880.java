// Stand-in for Minecraft (not the real game): an entry of a registry.
package net.minecraft;

public interface class_6880<T> {
    T value();
}
