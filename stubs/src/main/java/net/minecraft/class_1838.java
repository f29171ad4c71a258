// Stand-in for Minecraft (not the real game): using an item on a block.
package net.minecraft;

public class class_1838 {
    protected final class_1657 player;
    protected final class_1268 hand;
    protected final class_1799 stack;
    protected final class_3965 hit;
    protected final class_1937 world;

    public class_1838(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
        this.world = player.method_37908();
    }

    public class_2338 method_8037() {
        return hit.method_17777();
    }
}
