// Stand-in for Minecraft (not the real game): a player's 36 main slots (hotbar first) and the off hand (slot 36).
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public static final int OFF_HAND = 36;

    private final class_1799[] slots = new class_1799[37];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** Adds the stack to matching stacks, then to empty main slots; what is left is dropped. */
    public void method_7398(class_1799 stack) {
        for (int slot = 0; slot < slots.length && !stack.method_7960(); slot++) {
            class_1799 present = slots[slot];
            if (!present.method_7960() && class_1799.method_31577(present, stack)) {
                int moved = Math.min(stack.method_7947(), present.method_7914() - present.method_7947());
                present.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int slot = 0; slot < OFF_HAND && !stack.method_7960(); slot++) {
            if (slots[slot].method_7960()) {
                slots[slot] = stack.method_7972();
                stack.method_7934(stack.method_7947());
            }
        }
        if (!stack.method_7960()) {
            System.out.println("dropped " + stack);
        }
    }
}
