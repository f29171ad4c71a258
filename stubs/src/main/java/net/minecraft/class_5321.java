// Stand-in for Minecraft (not the real game): the key of a registry.
package net.minecraft;

public record class_5321<T>(class_2960 id) {
}
