// Stand-in for Minecraft (not the real game): an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        super(block.id);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    /** Places the block where the placement context resolves, spending one item outside creative. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 placement = new class_1750(context.player, context.hand, context.stack, context.hit);
        class_2680 state = block.method_9605(placement);
        if (!placement.method_7716() || state == null) {
            return class_1269.field_5814;
        }
        context.world.method_8652(placement.method_8037(), state);
        if (!context.player.method_7337()) {
            context.stack.method_7934(1);
        }
        return class_1269.field_5812;
    }
}
