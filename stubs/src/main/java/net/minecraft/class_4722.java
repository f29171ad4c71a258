// Stand-in for Minecraft (not the real game): render layers for block models.
package net.minecraft;

public class class_4722 {
    private static final class_1921 ENTITY_TRANSLUCENT_CULL = new class_1921("entity_translucent_cull");

    public static class_1921 method_24076() {
        return ENTITY_TRANSLUCENT_CULL;
    }
}
