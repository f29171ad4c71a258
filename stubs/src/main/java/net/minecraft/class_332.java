// Stand-in for Minecraft (not the real game): a 2D drawing surface that records what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    /** Put before each record, to tell who draws it. */
    public String prefix = "hud ";

    /**
     * Width and height are fixed numbers here, where Minecraft's DrawContext gives the window's
     * scaled size.
     */
    public int method_51421() {
        return 427;
    }

    public int method_51443() {
        return 240;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add(prefix + "item " + stack + " at " + x + "," + y);
    }

    public void method_51445(class_1799 stack, int x, int y) {
        method_51427(stack, x, y);
    }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        drawn.add(String.format("%stext \"%s\" at %d,%d colour %06x", prefix, text, x, y, color));
        // Returns the starting x, not the x after the text as in Minecraft.
        return x;
    }

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        return method_25303(font, text.toString(), x, y, color);
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_25303(font, text.toString(), x, y, color);
    }

    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        drawn.add(prefix + "sprite " + sprite + " at " + x + "," + y + " " + width + "x" + height);
    }
}
