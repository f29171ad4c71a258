// Stand-in for Minecraft (not the real game): placing a block item; the hit block when replaceable, else its neighbour through the hit face.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final boolean replacesHit;

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(player, hand, stack, hit);
        replacesHit = world.method_8320(hit.method_17777()).method_45474();
    }

    @Override
    public class_2338 method_8037() {
        return replacesHit ? hit.method_17777() : hit.method_17777().method_10093(hit.method_17780());
    }

    public boolean method_7716() {
        class_2338 pos = method_8037();
        return world.method_24794(pos) && world.method_8320(pos).method_45474();
    }
}
