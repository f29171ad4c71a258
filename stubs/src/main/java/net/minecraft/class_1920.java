// Stand-in for Minecraft (not the real game): a view of blocks for drawing.
package net.minecraft;

public interface class_1920 {
}
