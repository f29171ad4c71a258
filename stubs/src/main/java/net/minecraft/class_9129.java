// Stand-in for Minecraft (not the real game): the packet buffer payloads are written to.
package net.minecraft;

public class class_9129 extends class_2540 {
}
