// Stand-in for Minecraft (not the real game): the packet that plays a sound.
package net.minecraft;

public record class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z,
                         float volume, float pitch, long seed) implements class_2596<Object> {
    @Override
    public String toString() {
        return sound.value().id() + " at " + x + " " + y + " " + z + " volume " + volume + " pitch " + pitch;
    }
}
