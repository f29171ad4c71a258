// Stand-in for Minecraft (not the real game): an open screen.
package net.minecraft;

public class class_437 {
}
