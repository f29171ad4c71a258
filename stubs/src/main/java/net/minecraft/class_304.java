// Stand-in for Minecraft (not the real game): a key binding.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final int defaultKey;
    public final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int defaultKey, String category) {
        this.translationKey = translationKey;
        this.defaultKey = defaultKey;
        this.category = category;
    }

    /** The key goes down (counted as a press) or up. */
    public void method_23481(boolean down) {
        if (down) {
            timesPressed++;
        }
        pressed = down;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }
}
