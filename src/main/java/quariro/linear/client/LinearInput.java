package quariro.linear.client;

import net.minecraft.class_1268;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_746;

import quariro.linear.LinearCommon;
import quariro.linear.build.BlockSource;
import quariro.linear.build.BuildMode;
import quariro.linear.build.LineBuilder;
import quariro.linear.build.LinearState;
import quariro.linear.client.keybinds.KeybindManager;
import quariro.linear.data.LinearSettings;
import quariro.linear.networking.serverbound.ServerboundBuildLinePacket;
import quariro.linear.networking.serverbound.ServerboundSetBuildingPacket;
import quariro.linear.networking.serverbound.ServerboundSetModePacket;
import quariro.linear.platform.Services;

/**
 * Client-local input: the drag on the vanilla use key and the two toggle keys.
 * <ul>
 *   <li>the toggle key flips the building flag</li>
 *   <li>the mode key cycles the build mode</li>
 *   <li>pressing use opens a drag at the targeted anchor</li>
 *   <li>on release the client raycast endpoint goes to the server, which builds the line</li>
 * </ul>
 */
public final class LinearInput {
    private LinearInput() {}

    private static boolean wasUseDown;

    public static void onClientTick(class_310 minecraft) {
        class_746 player = minecraft.field_1724;
        if (player == null || minecraft.field_1687 == null) {
            // Leaving the world also resets the edge detector, so a use key held on re-entry does
            // not count as a fresh press.
            LinearState.Client.reset();
            wasUseDown = false;
            return;
        }
        handleKeys(player);
        handleDrag(minecraft, player);
    }

    private static void handleKeys(class_746 player) {
        // Drain the press count: several cycles within one tick all apply.
        while (KeybindManager.SWITCH_MODE.method_1436()) {
            BuildMode next = LinearState.Client.mode.next(LinearState.Client.settings().modes());
            if (next == LinearState.Client.mode) continue; // only one mode allowed
            LinearState.Client.mode = next;
            Services.PLATFORM.sendPacketToServer(new ServerboundSetModePacket(next));
            player.method_7353(class_2561.method_43469("linear.message.mode",
                    class_2561.method_43471(next.translationKey())), true);
        }
        while (KeybindManager.TOGGLE_BUILDING.method_1436()) {
            // The flag flips locally right away; the server's copy follows from the packet.
            LinearState.Client.building = !LinearState.Client.building;
            Services.PLATFORM.sendPacketToServer(new ServerboundSetBuildingPacket(LinearState.Client.building));
            player.method_7353(class_2561.method_43471(
                    LinearState.Client.building ? "linear.message.on" : "linear.message.off"), true);
        }
    }

    private static void handleDrag(class_310 minecraft, class_746 player) {
        // Compared with wasUseDown, this detects the rising edge, so a key held since before
        // drawing became possible opens no drag.
        boolean useDown = minecraft.field_1690.field_1904.method_1434();
        class_1268 hand = BlockSource.drawingHand(player);
        boolean active = minecraft.field_1755 == null && LinearCommon.holdsBackUse(player);
        LinearSettings settings = LinearState.Client.settings();
        LinearState.Drag drag = LinearState.Client.drag;

        if (drag == null) {
            // A drag opens on the rising edge of the use key.
            if (active && useDown && !wasUseDown) {
                // The anchor is never midair, so a press on a missed ray opens no drag.
                class_3965 start = LineBuilder.target(player, settings.reach(player), false);
                if (start != null) {
                    LinearState.Client.drag = new LinearState.Drag(
                            start.method_17777(), hand, start.method_17780(), LineBuilder.hitOffset(start));
                }
            }
        } else if (!active || hand != drag.hand()) {
            // Drawing context lost mid-drag (screen open, other hand): the drag ends.
            LinearState.Client.drag = null;
        } else if (!useDown) {
            // Release: send the line to the server.
            class_3965 end = LineBuilder.target(player, settings.reach(player), settings.midair(player));
            if (end != null) {
                Services.PLATFORM.sendPacketToServer(new ServerboundBuildLinePacket(
                        drag.start(), end.method_17777(), drag.hand(), drag.face(), drag.hitOffset()));
                player.method_6104(drag.hand());
            }
            // Cleared even when the end target is missing; such a release builds nothing.
            LinearState.Client.drag = null;
        }
        // Updated every tick, including during a drag, so the next rising edge is measured from
        // this tick.
        wasUseDown = useDown;
    }
}
