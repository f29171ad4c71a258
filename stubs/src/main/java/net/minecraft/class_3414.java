// Stand-in for Minecraft (not the real game): a sound event.
package net.minecraft;

public record class_3414(class_2960 id) {
}
