// Stand-in for Minecraft (not the real game): a block state.
package net.minecraft;

public record class_2680(class_2248 block, boolean replaceable, class_2498 sounds) {
    public boolean method_45474() {
        return replaceable;
    }

    public boolean method_26215() {
        return block == class_1802.AIR_BLOCK;
    }

    public class_2498 method_26231() {
        return sounds;
    }

    @Override
    public String toString() {
        return block.id.path();
    }
}
