// Stand-in for Minecraft (not the real game): the two hands.
package net.minecraft;

public enum class_1268 {
    field_5808, // main hand
    field_5810 // off hand
}
