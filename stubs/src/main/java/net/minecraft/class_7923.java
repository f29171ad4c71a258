// Stand-in for Minecraft (not the real game): the registries the mod reaches.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = sound -> () -> sound;
}
