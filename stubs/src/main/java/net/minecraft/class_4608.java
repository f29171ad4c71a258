// Stand-in for Minecraft (not the real game): the overlay texture.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16;
}
