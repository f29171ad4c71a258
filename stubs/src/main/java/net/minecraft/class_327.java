// Stand-in for Minecraft (not the real game): the font.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;
}
