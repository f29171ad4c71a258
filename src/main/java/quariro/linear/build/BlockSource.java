/*
 * Decides what a hand can build with and moves blocks between the player and that source. of()
 * returns a HeldBlock for block items that pass the tag check, holding a one-count template of the
 * held stack, or a HeldItem for the first registered handler that claims the stack. available
 * estimates a supply, takeOne removes one block, and giveBack returns one. HeldBlock skips the
 * inventory entirely for creative players, while HeldItem skips only the count.
 */
package quariro.linear.build;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

import quariro.linear.Constants;
import quariro.linear.api.BlockSupply;
import quariro.linear.api.HeldItemHandler;
import quariro.linear.api.LinearApi;
import quariro.linear.data.LinearSettings;

/**
 * Where the blocks for a build step come from: the held stack itself, or a registered
 * {@link HeldItemHandler} driving what each placement yields.
 */
public sealed interface BlockSource permits BlockSource.HeldBlock, BlockSource.HeldItem
{
    /** The item a placed block looks like, for previews */
    class_1799 preview(class_1657 player);

    /**
     * Returns how many of count could be supplied. Both implementations cap the result at count.
     */
    int available(class_1657 player, int count);

    /**
     * Removes one block from the source and returns it. HeldBlock returns the empty stack when
     * nothing could be taken.
     */
    class_1799 takeOne(class_3222 player);

    void giveBack(class_3222 player, class_1799 stack);

    /** The source for the given hand, or null if it holds nothing usable */
    @Nullable
    static BlockSource of(class_1657 player, class_1268 hand)
    {
        class_1799 held = player.method_5998(hand);
        if (held.method_7960())
        {
            return null;
        }
        // Only block items go through the tag check. Other items skip it and are usable as soon as
        // a handler claims them.
        if (held.method_7909() instanceof class_1747)
        {
            // The template is the held stack reduced to a count of one. matches compares against
            // it while ignoring count.
            return allowed(held, LinearState.settings(player))
                    ? new HeldBlock(hand, held.method_46651(1)) : null;
        }
        HeldItemHandler handler = LinearApi.handlerFor(held);
        return handler == null ? null : new HeldItem(hand, handler);
    }

    /** The hand with a valid source, main hand first, or null */
    @Nullable
    static class_1268 drawingHand(class_1657 player)
    {
        for (class_1268 hand : class_1268.values())
        {
            if (of(player, hand) != null)
            {
                return hand;
            }
        }
        return null;
    }

    /**
     * With useWhitelist, only whitelist-tagged blocks pass. Otherwise every block passes except
     * blacklisted ones, so an empty whitelist allows nothing.
     */
    static boolean allowed(class_1799 block, LinearSettings settings)
    {
        if (!(block.method_7909() instanceof class_1747))
        {
            return false;
        }
        return settings.useWhitelist()
                ? block.method_31573(Constants.WHITELIST)
                : !block.method_31573(Constants.BLACKLIST);
    }

    /** A plain block taken from the held stack, inventory, or block supplies */
    record HeldBlock(class_1268 hand, class_1799 template) implements BlockSource
    {
        @Override
        public class_1799 preview(class_1657 player)
        {
            return template;
        }

        @Override
        public int available(class_1657 player, int wanted)
        {
            // In creative, nothing is counted or consumed. takeOne and giveBack skip
            // the inventory the same way.
            if (player.method_7337())
            {
                return wanted;
            }
            // Scanning stops once found reaches wanted, so found can overshoot by up to one stack.
            // For example, wanting 10 and finding a first slot of 64 gives found = 64, which the
            // final min cuts to 10.
            int found = 0;
            class_1661 inventory = player.method_31548();
            for (int slot = 0; slot < inventory.method_5439() && found < wanted; slot++)
            {
                if (matches(inventory.method_5438(slot)))
                {
                    found += inventory.method_5438(slot).method_7947();
                }
            }
            for (BlockSupply supply : LinearApi.supplies())
            {
                if (found >= wanted)
                {
                    break;
                }
                // Each supply is asked only for the remaining shortfall, on a fresh template copy.
                // Negative answers count as zero.
                found += Math.max(0, supply.available(player, template.method_7972(), wanted - found));
            }
            return Math.min(found, wanted);
        }

        @Override
        public class_1799 takeOne(class_3222 player)
        {
            if (player.method_7337())
            {
                return template.method_7972();
            }
            class_1799 held = player.method_5998(hand);
            // The held stack is spent first, but only while it holds more than one. Its last block
            // stays in hand until the inventory and supplies have nothing left.
            if (matches(held) && held.method_7947() > 1)
            {
                held.method_7934(1);
                return template.method_7972();
            }
            class_1661 inventory = player.method_31548();
            for (int slot = 0; slot < inventory.method_5439(); slot++)
            {
                class_1799 stack = inventory.method_5438(slot);
                // The identity check skips the held stack itself, which the branch above already
                // handled.
                if (stack != held && matches(stack))
                {
                    stack.method_7934(1);
                    return template.method_7972();
                }
            }
            for (BlockSupply supply : LinearApi.supplies())
            {
                if (supply.take(player, template.method_7972(), 1) > 0)
                {
                    return template.method_7972();
                }
            }
            // Last resort: the held stack's final block is used only after every other source came
            // up empty.
            if (matches(held))
            {
                held.method_7934(1);
                return template.method_7972();
            }
            return class_1799.field_8037;
        }

        @Override
        public void giveBack(class_3222 player, class_1799 block)
        {
            if (player.method_7337())
            {
                return;
            }
            class_1799 held = player.method_5998(hand);
            if (held.method_7960())
            {
                // An emptied hand gets the block back. A matching stack absorbs it only if the
                // total stays within the stack's maximum size. Anything else goes to the inventory.
                player.method_6122(hand, block);
            }
            else if (matches(held) && held.method_7947() + block.method_7947() <= held.method_7914())
            {
                held.method_7933(block.method_7947());
            }
            else
            {
                player.method_31548().method_7398(block);
            }
        }

        private boolean matches(class_1799 stack)
        {
            // Empty stacks never match. Otherwise the item and its data must equal the template's,
            // regardless of count.
            return !stack.method_7960() && class_1799.method_31577(stack, template);
        }
    }

    /** Blocks produced one at a time by a held-item handler */
    record HeldItem(class_1268 hand, HeldItemHandler handler) implements BlockSource
    {
        @Override
        public class_1799 preview(class_1657 player)
        {
            // The hand is read again on each call, so the handler always sees the stack held at
            // that moment.
            return handler.preview(player, player.method_5998(hand));
        }

        @Override
        public int available(class_1657 player, int wanted)
        {
            // Creative players get the full request without asking the handler. takeOne and
            // giveBack still go through it.
            return player.method_7337() ? wanted
                    : Math.min(wanted, handler.available(player, player.method_5998(hand), wanted));
        }

        @Override
        public class_1799 takeOne(class_3222 player)
        {
            return handler.takeNext(player, player.method_5998(hand));
        }

        @Override
        public void giveBack(class_3222 player, class_1799 block)
        {
            handler.giveBack(player, player.method_5998(hand), block);
        }
    }
}
