package quariro.linear.api;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Lets a held item place a different block on each use
 */
public interface HeldItemHandler
{
    /**
     * Handlers are asked in registration order and the first match wins, so a later overlapping
     * handler never sees the stack.
     */
    boolean handles(class_1799 stack);

    /** The block that would be placed next, used for previews */
    class_1799 preview(class_1657 player, class_1799 stack);

    /** How many blocks of the current supply are available, up to count */
    int available(class_1657 player, class_1799 stack, int count);

    /** Removes the block for the next placement and advances the supply */
    class_1799 takeNext(class_3222 player, class_1799 stack);

    /** Returns a block to the supply */
    void giveBack(class_3222 player, class_1799 stack, class_1799 placed);
}
