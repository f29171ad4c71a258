// Stand-in for Minecraft (not the real game): the client's options.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    public final class_304 field_1904 = new class_304("key.use", 1, "key.categories.gameplay");
}
