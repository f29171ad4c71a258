// Stand-in for Minecraft (not the real game): the chat screen.
package net.minecraft;

public class class_408 extends class_437 {
}
