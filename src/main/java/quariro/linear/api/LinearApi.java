package quariro.linear.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

import quariro.linear.build.LinearState;

/**
 * Extension points for the Linear building modes.
 */
public final class LinearApi
{
    /**
     * Copy-on-write lists let handlers register while another thread iterates; readers never see a
     * concurrent modification.
     */
    private static final List<BlockSupply> SUPPLIES = new CopyOnWriteArrayList<>();
    private static final List<HeldItemHandler> HELD_ITEMS = new CopyOnWriteArrayList<>();

    private LinearApi()
    {
    }

    /**
     * Registers a block supply, consulted after the inventory.
     */
    public static void registerSupply(BlockSupply supply)
    {
        SUPPLIES.add(supply);
    }

    /**
     * Registers a handler for held items that place a different block per use.
     */
    public static void registerHeldItem(HeldItemHandler handler)
    {
        HELD_ITEMS.add(handler);
    }

    public static List<BlockSupply> supplies()
    {
        // Returns the live list, not a copy. Iteration sees a snapshot, and adding to it registers
        // a supply.
        return SUPPLIES;
    }

    /** The first registered held-item handler for a stack, or null */
    @Nullable
    public static HeldItemHandler handlerFor(class_1799 stack)
    {
        // Registration order sets precedence.
        for (HeldItemHandler handler : HELD_ITEMS)
        {
            if (handler.handles(stack))
            {
                return handler;
            }
        }
        return null;
    }

    /** Whether building is enabled for this player */
    public static boolean isBuildingEnabled(class_1657 player)
    {
        return LinearState.isBuilding(player);
    }

    public static boolean isDragging(class_1657 player)
    {
        return LinearState.isDragging(player);
    }
}
