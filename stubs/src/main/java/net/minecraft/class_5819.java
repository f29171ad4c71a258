// Stand-in for Minecraft (not the real game): a random source.
package net.minecraft;

public interface class_5819 {
    long method_43055();
}
