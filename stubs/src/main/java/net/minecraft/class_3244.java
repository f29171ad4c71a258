// Stand-in for Minecraft (not the real game): a server player's connection; it prints the packets it is sent.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14364(class_2596<?> packet) {
        System.out.println("[" + player.body.name + " hears] " + packet);
    }
}
