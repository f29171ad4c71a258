package quariro.linear.build;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2767;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import quariro.linear.data.LinearPlayerData;
import quariro.linear.data.LinearSettings;

/**
 * Platform-agnostic line kernel shared by the server and the client preview:
 *
 * <ul>
 *   <li>{@link #positions} - endpoints -&gt; in-bounds, loaded, replaceable, distance-ordered
 *       position list, capped in survival.</li>
 *   <li>{@link #build} - the server's batch placement (placed through the player, stops early
 *       when the supply runs dry).</li>
 * </ul>
 */
public final class LineBuilder {
    /**
     * Static entry points only; never instantiated.
     */
    private LineBuilder() {}

    /** Slack on top of the configured reach so the reach check does not reject a legit line. */
    private static final double REACH_SLACK = 2.0;

    /**
     * The classified position list: what gets placed, and what is left out by policy.
     * Everything in {@code refused} is excluded by the survival distance or block cap; positions
     * out of bounds, unloaded or not replaceable drop out of both lists.
     */
    public record Plan(List<class_2338> allowed, List<class_2338> refused) {}

    /** The allowed positions of {@link #plan}, nearest-first. */
    public static List<class_2338> positions(class_1937 level, class_1657 player, LinearSettings settings,
                                             BuildMode mode, class_2338 start, class_2338 end) {
        return plan(level, player, settings, mode, start, end).allowed();
    }

    /**
     * Classifies every position of the line: out-of-bounds/unloaded/non-replaceable drop out entirely,
     * while policy-refused ones (survival distance or block cap) are kept aside and the rest sorted
     * nearest-first. In creative nothing is ever refused.
     */
    public static Plan plan(class_1937 level, class_1657 player, LinearSettings settings,
                            BuildMode mode, class_2338 start, class_2338 end) {
        class_243 eye = player.method_33571();
        boolean survival = !player.method_7337();
        List<class_2338> allowed = new ArrayList<>();
        List<class_2338> refused = new ArrayList<>();
        // Candidates arrive in geometry order; only the allowed list is re-sorted below, so
        // refused keeps the order in which positions were refused.
        for (class_2338 pos : BuildGeometry.positions(mode, start, end)) {
            if (!level.method_24794(pos) || !level.method_8477(pos)) continue;
            if (!level.method_8320(pos).method_45474()) continue;
            // Survival compares the straight eye-to-centre distance with maxDistance. Refused
            // positions still reach the preview, which tints them.
            if (survival && class_243.method_24953(pos).method_1022(eye) > settings.maxDistance()) { refused.add(pos); continue; }
            allowed.add(pos);
        }
        // Nearest-first by squared distance from the eyes to the position's centre.
        allowed.sort(Comparator.comparingDouble(p -> class_243.method_24953(p).method_1025(eye)));
        // Survival cap: only the nearest maxBlocks positions are kept, the rest is refused.
        if (survival && allowed.size() > settings.maxBlocks()) {
            // Both lists are sublist views of allowed, so the tail is copied into refused before
            // allowed is replaced. Example: 100 allowed with maxBlocks 64 keeps the 64 nearest and
            // refuses the 36 farthest. A negative maxBlocks would make subList throw.
            refused.addAll(allowed.subList(settings.maxBlocks(), allowed.size()));
            allowed = new ArrayList<>(allowed.subList(0, settings.maxBlocks()));
        }
        return new Plan(allowed, refused);
    }

    /**
     * Server-authoritative batch placement. Returns how many blocks were placed.
     *
     * @param start   anchor the player pressed on
     * @param end     the line end sent by the packet
     * @param hitPos  the click point at the start block (offset within the block), used as the
     *                click point for every placed block
     */
    public static int build(class_3222 player, class_2338 start, class_2338 end,
                            class_1268 hand, class_2350 face, class_243 hitPos) {
        LinearPlayerData data = LinearState.data(player);
        LinearSettings settings = LinearSettings.of(data);
        // Every early exit returns 0 before any supply is taken.
        if (!data.building || !settings.modes().contains(data.mode) || player.method_7325()) return 0;

        BlockSource source = BlockSource.of(player, hand);
        if (source == null) return 0;

        // The check uses squared distances to block centres. Example: reach 5 becomes 7, so the
        // limit is 49.
        double reach = settings.reach(player) + REACH_SLACK;
        if (!withinReach(player, start, reach) || !withinReach(player, end, reach)) return 0;

        class_3218 level = player.method_51469();
        // The click point is forced into the unit cube, so each placement's hit lands inside its
        // own target block.
        class_243 hitOffset = new class_243(clamp(hitPos.field_1352), clamp(hitPos.field_1351), clamp(hitPos.field_1350));
        List<class_2338> positions = positions(level, player, settings, data.mode, start, end);
        int placed = 0;
        for (class_2338 pos : positions) {
            // Positions the player may not modify are skipped without consuming supply.
            if (!level.method_8505(player, pos)) continue;
            class_1799 unit = source.takeOne(player);
            if (unit.method_7960()) break; // supply ran dry
            // A refused unit is returned and the loop goes on, so one failed position does not end
            // the line.
            if (!BlockSource.allowed(unit, settings) || !place(player, level, pos, hand, face, hitOffset, unit)) {
                source.giveBack(player, unit); // not placed: the unit goes back
                continue;                      // other blocks may still build
            }
            placed++;
            playPlaceSound(player, level, pos);
        }
        if (placed > 0) {
            // One swing animation for the whole line.
            player.method_23667(hand, true);
        }
        return placed;
    }

    /** One placement through the item's own use: checks that the player may use the item at this
     *  position and that the placement context resolves to exactly this position. */
    private static boolean place(class_3222 player, class_3218 level, class_2338 pos,
                                 class_1268 hand, class_2350 face, class_243 hitOffset, class_1799 unit) {
        // Any check that fails here returns false, and build gives the unit back.
        if (!player.method_7343(pos, face, unit)) return false;
        class_3965 hitResult = new class_3965(
                class_243.method_24954(pos).method_1019(hitOffset), face, pos, false);
        class_1750 context = new class_1750(player, hand, unit, hitResult);
        // If the context would place anywhere but pos, it is refused, so a line never writes
        // outside the planned list.
        if (!context.method_8037().equals(pos) || !context.method_7716()) return false;
        class_1269 result = unit.method_7981(context);
        return result.method_23665();
    }

    /** Sends the block's place sound to the building player. */
    private static void playPlaceSound(class_3222 player, class_3218 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        class_2498 sound = state.method_26231();
        // Only this player's connection receives the packet. Volume becomes (v + 1) / 2 and pitch
        // p * 0.8; for example, 1.0 and 1.0 become 1.0 and 0.8.
        player.field_13987.method_14364(new class_2767(class_7923.field_41172.method_47983(sound.method_10598()),
                class_3419.field_15245, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                (sound.method_10597() + 1.0F) / 2.0F, sound.method_10599() * 0.8F, level.method_8409().method_43055()));
    }

    private static boolean withinReach(class_1657 player, class_2338 pos, double reach) {
        // Squared comparison to the block centre avoids a square root.
        return class_243.method_24953(pos).method_1025(player.method_33571()) <= reach * reach;
    }

    private static double clamp(double hit) {
        return Math.max(0.0, Math.min(1.0, hit));
    }

    // --- click resolution: shared by both sides ---

    /**
     * Resolves the look target into a concrete anchor. A replaceable target becomes the anchor
     * itself; anything else lands on the click-side neighbour. Returns null for a missed ray,
     * unless {@code allowMidair}, in which case the point at reach distance is used.
     */
    public static @Nullable class_3965 target(class_1657 player, double reach, boolean allowMidair) {
        class_239 hit = player.method_5745(reach, 1.0F, false);
        // Only block hits count; any other hit result falls through to the midair branch.
        if (hit instanceof class_3965 bhr && bhr.method_17783() == class_239.class_240.field_1332) {
            class_2338 clicked = bhr.method_17777();
            // A replaceable clicked block is built into directly; otherwise the anchor moves one
            // block out through the clicked face.
            class_2338 pos = player.method_37908().method_8320(clicked).method_45474()
                    ? clicked : clicked.method_10093(bhr.method_17780());
            return new class_3965(bhr.method_17784(), bhr.method_17780(), pos, false);
        }
        if (!allowMidair) return null;
        // The midair point lies at the full reach along the look vector, and its block becomes the
        // anchor.
        class_243 end = player.method_33571().method_1019(player.method_5720().method_1021(reach));
        return new class_3965(end, class_2350.method_58251(player.method_5720()).method_10153(),
                class_2338.method_49638(end), false);
    }

    /** The click point as a unit-cube offset within the target block ({@link #clamp}-safe). */
    public static class_243 hitOffset(class_3965 target) {
        // Hit point minus the block's minimum corner. Example: hit (10.3, 64.0, -4.2) on block
        // (10, 64, -5) gives (0.3, 0.0, 0.8). Clamping absorbs points lying just outside the cube.
        class_243 offset = target.method_17784().method_1020(class_243.method_24954(target.method_17777()));
        return new class_243(clamp(offset.field_1352), clamp(offset.field_1351), clamp(offset.field_1350));
    }
}
