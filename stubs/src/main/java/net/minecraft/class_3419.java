// Stand-in for Minecraft (not the real game): sound categories.
package net.minecraft;

public enum class_3419 {
    field_15245 // blocks
}
