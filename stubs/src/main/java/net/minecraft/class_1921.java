// Stand-in for Minecraft (not the real game): a render layer.
package net.minecraft;

public record class_1921(String name) {
    private static final class_1921 DEBUG_FILLED_BOX = new class_1921("debug_filled_box");

    public static class_1921 method_49047() {
        return DEBUG_FILLED_BOX;
    }
}
