// Stand-in for Minecraft (not the real game): frame timing.
package net.minecraft;

public interface class_9779 {
}
