package quariro.linear.client;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.class_776;

import org.jetbrains.annotations.Nullable;

import quariro.linear.Constants;
import quariro.linear.build.BlockSource;
import quariro.linear.build.BuildMode;
import quariro.linear.build.LineBuilder;
import quariro.linear.build.LinearState;
import quariro.linear.data.LinearSettings;

/**
 * The ghost preview of an in-progress drag: translucent blocks where the release would build,
 * red tints where supply runs out or positions are refused, and the HUD counter state.
 * <p>
 * The position list is computed with the same {@link LineBuilder#plan} the server runs. It is
 * recomputed when the drag end, mode, held item/count or anchor change, and at least every
 * {@link #RECOUNT_TICKS} game ticks to pick up supply changes.
 */
public final class LinePreview {
    private LinePreview() {}

    /** Translucency applied to the ghost block models. */
    private static final float GHOST_ALPHA = 0.5F;
    /** Tint opacity. */
    private static final float TINT_ALPHA = 0.45F;
    /** Re-count cadence while the key stays untouched. */
    private static final long RECOUNT_TICKS = 20L;

    /**
     * Everything the plan depends on besides the player's own state. The stack is tracked by item
     * and count only; other supply changes are caught by the throttled re-count.
     */
    private record Key(class_2338 start, class_2338 end, BuildMode mode, Object item, int count) {
        @Override
        public boolean equals(Object o) {
            // Items compare by identity.
            return o instanceof Key k
                    && start.equals(k.start) && end.equals(k.end)
                    && mode == k.mode && item == k.item && count == k.count;
        }

        @Override
        public int hashCode() {
            // Uses the item's identity hash so that it agrees with the identity comparison in
            // equals.
            return Objects.hash(start, end, mode, System.identityHashCode(item), count);
        }
    }

    /**
     * Null forces a recompute on the next frame with a drag.
     */
    private static @Nullable Key key;
    private static List<class_2338> positions = List.of();
    private static List<class_2338> refused = List.of();
    private static int available;
    private static long countedAt;
    private static @Nullable class_2680 ghost;
    private static class_1799 icon = class_1799.field_8037;

    /**
     * Draws the ghost blocks and the tints of the current drag in world space.
     */
    public static void render(class_4587 poseStack, class_4184 camera) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        LinearState.Drag drag = LinearState.Client.drag;
        if (player == null || minecraft.field_1687 == null || drag == null) {
            // Clearing the key means the next drag is planned on its first frame instead of
            // reusing stale lists.
            key = null;
            return;
        }
        BlockSource source = BlockSource.of(player, drag.hand());
        // Without a block source there is nothing to draw.
        if (source == null) return;

        LinearSettings settings = LinearState.Client.settings();
        class_3965 end = LineBuilder.target(player, settings.reach(player), settings.midair(player));
        // A missed ray with midair off shrinks the line to the start position alone.
        class_2338 endPos = end == null ? drag.start() : end.method_17777();
        class_1799 held = player.method_5998(drag.hand());
        Key current = new Key(drag.start(), endPos, LinearState.Client.mode, held.method_7909(), held.method_7947());
        long now = minecraft.field_1687.method_8510();
        // Recomputes when the key changes or once 20 game ticks have passed since the last count.
        if (!current.equals(key) || now - countedAt >= RECOUNT_TICKS) {
            key = current;
            countedAt = now;
            // The same plan the server computes for this endpoint, so the ghost and the release agree.
            LineBuilder.Plan plan = LineBuilder.plan(
                    minecraft.field_1687, player, settings, LinearState.Client.mode, drag.start(), endPos);
            positions = plan.allowed();
            refused = plan.refused();
            // available never exceeds the allowed count, so the red loop below can start at it
            // safely.
            available = Math.min(source.available(player, positions.size()), positions.size());
            icon = source.preview(player);
            // The ghost state is derived once from the drag start and drawn at every position.
            ghost = ghostState(player, icon, drag);
        }

        class_243 cam = camera.method_19326();
        class_4597.class_4598 buffers = minecraft.method_22940().method_23000();
        poseStack.method_22903();
        // Shifting by the negative camera position lets block coordinates serve directly as world
        // offsets.
        poseStack.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);

        if (ghost != null) {
            class_776 dispatcher = minecraft.method_1541();
            // Every ghost block goes through the real block model, with its alpha faded.
            class_4597 ghostBuffers = type -> new FadedConsumer(
                    buffers.getBuffer(class_4722.method_24076()), GHOST_ALPHA);
            for (class_2338 pos : positions) renderGhost(dispatcher, poseStack, ghostBuffers, minecraft, pos);
            // Refused positions get a ghost as well as a tint.
            for (class_2338 pos : refused) renderGhost(dispatcher, poseStack, ghostBuffers, minecraft, pos);
            buffers.method_22994(class_4722.method_24076());
        }

        // The looked-at end block gets a blue highlight tint.
        boolean endHighlight = Constants.CLIENT_CONFIG.display.endHighlight;
        class_4588 tintBuffer = buffers.getBuffer(class_1921.method_49047());
        // The end is drawn first, and the red loops skip it so it keeps this colour.
        if (endHighlight) tint(poseStack, tintBuffer, endPos, 0.3F, 0.4F, 1.0F);

        // Positions beyond the available supply are tinted red.
        for (int i = available; i < positions.size(); i++) {
            // The endpoint keeps the highlight colour.
            if (endHighlight && positions.get(i).equals(endPos)) continue;
            tint(poseStack, tintBuffer, positions.get(i), 1.0F, 0.25F, 0.25F);
        }
        // Refused positions are tinted red as well.
        for (class_2338 pos : refused) {
            if (endHighlight && pos.equals(endPos)) continue;
            tint(poseStack, tintBuffer, pos, 1.0F, 0.25F, 0.25F);
        }
        buffers.method_22994(class_1921.method_49047());

        poseStack.method_22909();
    }

    private static void renderGhost(class_776 dispatcher, class_4587 poseStack,
                                    class_4597 buffers, class_310 minecraft, class_2338 pos) {
        poseStack.method_22903();
        poseStack.method_46416(pos.method_10263(), pos.method_10264(), pos.method_10260());
        dispatcher.method_3353(ghost, poseStack, buffers, class_761.method_23794(minecraft.field_1687, pos),
                class_4608.field_21444);
        poseStack.method_22909();
    }

    /** Fills one cube, grown by eps against z-fighting with the block surface. */
    private static void tint(class_4587 poseStack, class_4588 buffer, class_2338 pos,
                             float red, float green, float blue) {
        // The cube spans from pos - 0.002 to pos + 1.002 on every axis.
        final double eps = 0.002;
        class_761.method_3258(poseStack, buffer,
                pos.method_10263() - eps, pos.method_10264() - eps, pos.method_10260() - eps,
                pos.method_10263() + 1 + eps, pos.method_10264() + 1 + eps, pos.method_10260() + 1 + eps,
                red, green, blue, TINT_ALPHA);
    }

    /** The HUD counter state: the icon, how many blocks the release will place, and whether the
     *  line is incomplete. */
    public record Counter(class_1799 icon, int count, boolean incomplete) {}

    /** The counter during a drag, including the "will place 0" case; null without a drag or icon. */
    public static @Nullable Counter counter() {
        if (key == null || LinearState.Client.drag == null || icon.method_7960()) return null;
        // Incomplete when supply is short or anything was refused, which turns the HUD count red.
        return new Counter(icon, available, available < positions.size() || !refused.isEmpty());
    }

    /**
     * The block state drawn as ghost: the state the block item would place at the drag start with
     * the drag's face and click point, or its default state. Null for non-block items.
     */
    private static @Nullable class_2680 ghostState(class_746 player, class_1799 source, LinearState.Drag drag) {
        // Non-block items get no ghost, but their tints are still drawn.
        if (!(source.method_7909() instanceof class_1747 item)) return null;
        class_3965 hit = new class_3965(class_243.method_24954(drag.start()).method_1019(drag.hitOffset()),
                drag.face(), drag.start(), false);
        class_2680 state = item.method_7711().method_9605(new class_1750(player, drag.hand(), source, hit));
        // Falls back to the default state when no placement state is returned.
        return state != null ? state : item.method_7711().method_9564();
    }

    /** Passes vertices through to the delegate, scaling the colour's alpha. */
    private record FadedConsumer(class_4588 delegate, float alpha) implements class_4588 {
        @Override
        public class_4588 method_22912(float x, float y, float z) {
            // Each call returns the wrapper, not the delegate, so chained calls keep going through
            // the alpha scaling.
            delegate.method_22912(x, y, z);
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alphaValue) {
            // Alpha is scaled and truncated. Example: 255 at 0.5 gives 127.
            delegate.method_1336(red, green, blue, (int) (alphaValue * alpha));
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            delegate.method_22913(u, v);
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            delegate.method_60796(u, v);
            return this;
        }

        @Override
        public class_4588 method_22921(int u, int v) {
            delegate.method_22921(u, v);
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            delegate.method_22914(x, y, z);
            return this;
        }
    }
}
