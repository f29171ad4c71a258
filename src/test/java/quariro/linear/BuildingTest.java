/*
 * Exercises building end to end through GameTest's play and drag helpers, checking placed blocks,
 * stack counts, sounds, plans and render output. The static block registers a BlockSupply and a
 * HeldItemHandler once, as another mod would. Both answer only while apiOn is set, so a test that
 * turns it on clears it in finally. Config fields a test changes are restored in finally too,
 * because the config objects in Constants are read by every test.
 */
package quariro.linear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import quariro.linear.api.BlockSupply;
import quariro.linear.api.HeldItemHandler;
import quariro.linear.api.LinearApi;
import quariro.linear.build.BlockSource;
import quariro.linear.build.BuildMode;
import quariro.linear.build.LineBuilder;
import quariro.linear.data.LinearSettings;
import quariro.linear.networking.serverbound.ServerboundBuildLinePacket;
import quariro.linear.platform.Services;

/** Dragging lines: from the floor block at x=2, z=0 to the one at x=2, z=3, four positions at y=64. */
class BuildingTest extends GameTest
{
    static final String FROM = "3 63.5 0.5";
    static final String TO = "3.5 63.5 5";
    /**
     * The blocks command's full output for the four-block line at y 64. Other tests derive their
     * expectations from it by swapping the block name.
     */
    static final String LINE = "stone at 2 64 0\nstone at 2 64 1\nstone at 2 64 2\nstone at 2 64 3\n";

    /** Registered once, as another mod would at its init; they answer only while a test turns them on. */
    static boolean apiOn;
    /**
     * What the registered supply still holds. take lowers it by whatever it hands out, so a test
     * sets it before dragging.
     */
    static int stock;
    /**
     * Counts calls to takeNext; its parity picks the block, so a test resets it to 0 to get a
     * known order.
     */
    static int handed;
    /**
     * Collects every stack passed to giveBack, in order; a test clears it before the drag it
     * checks.
     */
    static final List<class_1799> givenBack = new java.util.ArrayList<>();

    static
    {
        LinearApi.registerSupply(new BlockSupply()
        {
            public int available(class_1657 player, class_1799 stack, int count)
            {
                // With the hooks off this reports nothing available, so tests that never set apiOn
                // get no extra blocks from here.
                return apiOn ? Math.min(count, stock) : 0;
            }

            public int take(class_3222 player, class_1799 stack, int count)
            {
                // Never hands out more than was asked for or more than stock holds, so stock
                // cannot go below zero.
                int taken = apiOn ? Math.min(count, stock) : 0;
                stock -= taken;
                return taken;
            }
        });
        LinearApi.registerHeldItem(new HeldItemHandler()
        {
            public boolean handles(class_1799 stack)
            {
                // Only sticks are claimed, so every other held item in these tests goes through
                // the mod's own path.
                return apiOn && stack.method_7909() == class_1802.STICK;
            }

            public class_1799 preview(class_1657 player, class_1799 stack)
            {
                // The preview is always oak planks, whatever takeNext later yields.
                return new class_1799(class_1802.OAK_PLANKS);
            }

            public int available(class_1657 player, class_1799 stack, int count)
            {
                // Reports every requested block as available, so only the other limits shorten a
                // stick-drawn line.
                return count;
            }

            /** Planks, then glass (blacklisted, so given back), in turn. */
            public class_1799 takeNext(class_3222 player, class_1799 stack)
            {
                // The choice uses the count before the increment: 0 gives planks, 1 gives glass, 2
                // gives planks again, and so on.
                return new class_1799(handed++ % 2 == 0 ? class_1802.OAK_PLANKS : class_1802.GLASS);
            }

            public void giveBack(class_3222 player, class_1799 stack, class_1799 placed)
            {
                // Records the placed stack and puts nothing back into any inventory.
                givenBack.add(placed);
            }
        });
    }

    int held()
    {
        return game.player.method_5998(class_1268.field_5808).method_7947();
    }

    @Test
    void dragBuildsTheLineNearestFirstFromTheInventory()
    {
        // Ten stones and a four-block line should leave six in hand.
        String out = play("give stone 10") + drag(FROM, TO);
        assertEquals(LINE, play("blocks"));
        assertEquals(6, held());
        // The sounds follow placement from the nearest block outward: z 0.5 first, then z 1.5,
        // each at a block centre.
        assertTrue(out.contains("[Dev hears] minecraft:block.stone.place at 2.5 64.5 0.5 volume 1.0 pitch 0.8\n"
                + "[Dev hears] minecraft:block.stone.place at 2.5 64.5 1.5"));
        // There is one place sound per block, four in all, but one arm swing for the whole drag.
        assertEquals(4, count(out, "hears"));
        assertEquals(1, out.lines().filter("Dev swings main hand"::equals).count());
        // Creative spends nothing.
        play("gamemode creative", "tp 3.5 64 0.5");
        drag("4 63.5 0.5", "4.5 63.5 5");
        assertEquals(6, held());
        // The floor is 65 by 65, and two four-block drags add eight blocks. The held count staying
        // at 6 shows that the creative drag took nothing.
        assertEquals(8, game.server.world.blocks.size() - 65 * 65);
    }

    @Test
    void buildingStopsWhenTheSupplyRunsDryAndHonoursTheReach()
    {
        play("give stone 2");
        drag(FROM, TO);
        // Two stones cover only the first two positions, nearest first, and leave the hand empty.
        assertEquals("stone at 2 64 0\nstone at 2 64 1\n", play("blocks"));
        assertEquals(0, held());
        // Survival reach 5 and 2 blocks of slack: the centre of the end block must lie within 7 of the eyes.
        play("clear", "give stone 20");
        send(new class_2338(7, 64, 0));
        // With the end at x 7 the whole request is refused, so all 20 stones remain.
        assertEquals(20, held());
        send(new class_2338(6, 64, 0));
        // One block nearer, the line from x 3 to x 6 is accepted and places four blocks, so 20
        // drops to 16.
        assertEquals(16, held());
    }

    void send(class_2338 end)
    {
        // Sends the build packet directly with a fixed start at (3, 64, 2), so only the end
        // changes between calls.
        Services.PLATFORM.sendPacketToServer(new ServerboundBuildLinePacket(new class_2338(3, 64, 2), end,
                class_1268.field_5808, class_2350.field_11036, new class_243(0.5, 1, 0.5)));
    }

    @Test
    void crouchingInBuildingModeHoldsBackTheNormalUse()
    {
        play("give stone 10", "sneak on", "look " + FROM, "use down", "use up");
        assertEquals("", play("blocks"));
        class_3222 player = game.player;
        // While the player crouches, the press places nothing and the use-item event answers
        // field_5814.
        assertEquals(class_1269.field_5814, UseItemCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808).method_5467());
        play("sneak off", "use down", "use up");
        assertEquals("stone at 2 64 0\n", play("blocks"));
        // Standing up, the same press places one block the normal way, and the event answers
        // field_5811 instead.
        assertEquals(class_1269.field_5811, UseItemCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808).method_5467());
    }

    @Test
    void previewShowsGhostsAndTintsTheEndAndWhatCannotBePlaced()
    {
        String out = play("give stone 2", "sneak on", "look " + FROM, "use down", "tick", "look " + TO, "tick", "render");
        // Two stones against a four-block preview, yet all four ghosts are drawn at alpha 127.
        assertEquals(4, count(out, "alpha 127"));
        assertTrue(out.contains("ghost stone at 2 64 3 alpha 127"));
        assertTrue(out.contains("box at 2 64 3 colour 4c66ff alpha 114"));
        // Past the supply of two: red, but the end keeps its highlight.
        assertTrue(out.contains("box at 2 64 2 colour ff3f3f alpha 114"));
        // Positions z 2 and z 3 both lack stones, but z 3 is the end, so only one red box appears.
        assertEquals(1, count(out, "ff3f3f"));
        // The counter shows 2, the number of blocks the two stones can place, and is drawn in red
        // here, while the test with ten stones draws it in white.
        assertTrue(out.contains("hud text \"x 2\" at 237,116 colour ff5555"));
        // Positions beyond maxDistance are refused and tinted red too.
        Constants.CLIENT_CONFIG.display.endHighlight = false;
        try
        {
            // Ten more stones end the shortage, so the red boxes checked below come only from the
            // per-player maxDistance of 3.
            out = play("give stone 10", "/linear limits Dev maxDistance 3", "tick", "tick 20", "render");
        }
        finally
        {
            Constants.CLIENT_CONFIG.display.endHighlight = true;
        }
        assertFalse(out.contains("4c66ff"));
        assertTrue(out.contains("box at 2 64 2 colour ff3f3f") && out.contains("box at 2 64 3 colour ff3f3f"));
        // With endHighlight off, the end at z 3 is tinted red like z 2 and no blue box is drawn.
        assertEquals(2, count(out, "ff3f3f"));
    }

    @Test
    void hudShowsTheCounterAndTheModeIndicatorUnlessHidden()
    {
        String out = play("give stone 10", "sneak on", "look " + FROM, "use down", "tick", "look " + TO, "tick", "render");
        assertTrue(out.contains("hud text \"x 4\" at 237,116 colour ffffff"));
        // The mode and building lines start at x 4, the indicatorX default, and sit 11 pixels
        // apart.
        assertTrue(out.contains("hud text \"Mode: Line (3 axes)\" at 4,210 colour ffffff\n"
                + "hud text \"Building: {green:On}\" at 4,221 colour ffffff"));
        // After key V and a tick, the indicator shows building as off.
        assertTrue(play("key V", "tick", "render").contains("\"Building: {red:Off}\""));
        assertFalse(play("screen chat", "render").contains("hud"));
        // The match includes the trailing space, so it looks only for "hud " lines such as hud
        // text.
        assertFalse(play("screen none", "hud off", "render").contains("hud "));
        Constants.CLIENT_CONFIG.display.hideIndicator = true;
        try
        {
            // hideIndicator removes the mode line even after the HUD is turned back on.
            assertFalse(play("hud on", "render").contains("Mode:"));
        }
        finally
        {
            Constants.CLIENT_CONFIG.display.hideIndicator = false;
        }
    }

    @Test
    void itemTagsDecideWhichBlocksDraw()
    {
        // Glass is in the test data's linear:blacklist: the use key places one block the normal way.
        play("give glass 5");
        drag(FROM, TO);
        // Only the block at z 0 is placed, as a normal use would place it.
        assertEquals("glass at 2 64 0\n", play("blocks"));
        Constants.SERVER_CONFIG.building.useWhitelist = true;
        try
        {
            play("clear", "give oak_planks 5", "set 2 64 0 air", "tick");
            drag(FROM, TO);
            // Planks build the full line while useWhitelist is on, so the test data's whitelist
            // holds them. The set first clears the glass left at (2, 64, 0).
            assertEquals(LINE.replace("stone", "oak_planks"), play("blocks"));
            play("clear", "give stone 5", "tp 3.5 64 0.5");
            drag("4 63.5 0.5", "4.5 63.5 5");
            // Stone is not whitelisted, so only the one normal placement at x 3, z 0 happens.
            assertTrue(play("blocks").contains("stone at 3 64 0\n") && !play("blocks").contains("stone at 3 64 1"));
        }
        finally
        {
            Constants.SERVER_CONFIG.building.useWhitelist = false;
        }
    }

    @Test
    void otherModsSupplyBlocksAndDrawWithHeldItems()
    {
        apiOn = true;
        try
        {
            // The held stack's last block goes last: first the inventory, then the supply.
            stock = 1;
            play("give stone 1");
            game.player.method_31548().method_5447(5, new class_1799(class_1802.STONE, 1));
            drag(FROM, "3 63.5 1.5");
            assertEquals("stone at 2 64 0\nstone at 2 64 1\n", play("blocks"));
            // Two positions: slot 5 gives the first block and the supply the second. The hand
            // keeps its one stone, and slot 5 and stock both end at 0.
            assertEquals(List.of(1, 0, 0), List.of(held(), game.player.method_31548().method_5438(5).method_7947(), stock));
            play("clear", "give stick 1", "tp 3.5 64 0.5", "sneak on", "look 4 63.5 0.5", "use down", "tick");
            // After the press and a tick, isDragging is true for the player reached through
            // class_310 and false for game.player.
            assertTrue(LinearApi.isDragging(class_310.method_1551().field_1724));
            assertFalse(LinearApi.isDragging(game.player));
            assertTrue(LinearApi.isBuildingEnabled(game.player));
            // The stick's hand counts as the drawing hand because the handler claims sticks.
            assertSame(BlockSource.drawingHand(game.player), class_1268.field_5808);
            // Reset so that takeNext starts with planks and only this drag's give-backs are
            // counted.
            handed = 0;
            givenBack.clear();
            play("look 4.5 63.5 5", "tick", "use up", "tick");
            // Of the line's four positions, planks land at the first and third, at (3, 64, 0) and
            // (4, 64, 2). The two glass blocks from the alternation are given back.
            assertTrue(play("blocks").endsWith("oak_planks at 3 64 0\noak_planks at 4 64 2\n"));
            assertEquals(2, givenBack.size());
        }
        finally
        {
            apiOn = false;
        }
        // With apiOn cleared, the handler no longer claims sticks, so no handler is found.
        assertNull(LinearApi.handlerFor(new class_1799(class_1802.STICK)));
    }

    @Test
    void planKeepsTheNearestAllowedPositions()
    {
        play("set 5 64 0 stone", "set 4 64 0 short_grass");
        LinearSettings settings = new LinearSettings(EnumSet.allOf(BuildMode.class), 2, 4, 5, 8, false, true, false);
        LineBuilder.Plan plan = LineBuilder.plan(game.server.world, game.player, settings, BuildMode.LINE_3_AXES,
                new class_2338(6, 64, 0), new class_2338(1, 64, 0));
        // The stone at x=5 drops out; x=4 and x=6 lie beyond maxDistance; x=3 is past maxBlocks.
        assertEquals(List.of(new class_2338(1, 64, 0), new class_2338(2, 64, 0)), plan.allowed());
        // refused keeps line order from the start at x 6.
        assertEquals(List.of(new class_2338(6, 64, 0), new class_2338(4, 64, 0), new class_2338(3, 64, 0)), plan.refused());
        play("gamemode creative");
        plan = LineBuilder.plan(game.server.world, game.player, settings, BuildMode.LINE_3_AXES,
                new class_2338(0, 322, 0), new class_2338(0, 317, 0));
        // Positions above y 319 are dropped rather than refused, so only y 317 to 319 remain and
        // refused is empty.
        assertEquals(List.of(new class_2338(0, 317, 0), new class_2338(0, 318, 0), new class_2338(0, 319, 0)), plan.allowed());
        assertTrue(plan.refused().isEmpty());
    }

    @Test
    void aGivenBackBlockGoesToTheHandThenTheInventory()
    {
        BlockSource.HeldBlock source = new BlockSource.HeldBlock(class_1268.field_5808, new class_1799(class_1802.DIRT));
        source.giveBack(game.player, new class_1799(class_1802.DIRT));
        // The first give-back goes into the empty hand.
        assertEquals(1, held());
        source.giveBack(game.player, new class_1799(class_1802.DIRT, 63));
        // This one fills the held dirt to 64.
        assertEquals(64, held());
        source.giveBack(game.player, new class_1799(class_1802.DIRT));
        // With the hand full, the next block goes to inventory slot 1.
        assertEquals(1, game.player.method_31548().method_5438(1).method_7947());
    }
}
