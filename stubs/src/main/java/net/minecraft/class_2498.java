// Stand-in for Minecraft (not the real game): the sounds of a block.
package net.minecraft;

public record class_2498(float volume, float pitch, class_3414 placeSound) {
    public class_3414 method_10598() {
        return placeSound;
    }

    public float method_10597() {
        return volume;
    }

    public float method_10599() {
        return pitch;
    }
}
