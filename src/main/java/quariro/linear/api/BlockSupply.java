package quariro.linear.api;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * A custom source of build blocks, consulted after the inventory.
 */
public interface BlockSupply
{
    /** Estimates how many of the item this supply could provide, up to count. */
    int available(class_1657 player, class_1799 stack, int count);

    /** Consumes up to count of the item, returning how many were consumed. */
    int take(class_3222 player, class_1799 stack, int count);
}
