package quariro.linear.build;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

import quariro.linear.data.LinearPlayerData;
import quariro.linear.data.LinearSettings;
import quariro.linear.platform.Services;

/**
 * Access to the per-player state of the mod: {@link LinearPlayerData} from the platform on the
 * server, {@link Client} on the client.
 */
public final class LinearState {
    private LinearState() {}

    public static LinearPlayerData data(class_1657 player) {
        return Services.PLATFORM.getPlayerData(player);
    }

    /** Player data flag on the server, the local mirror on the client. */
    public static boolean isBuilding(class_1657 player) {
        // A client-side level reads the local mirror; otherwise the platform's player data is
        // used.
        return player.method_37908().method_8608() ? Client.building : data(player).building;
    }

    public static BuildMode mode(class_1657 player) {
        return player.method_37908().method_8608() ? Client.mode : data(player).mode;
    }

    public static LinearSettings settings(class_1657 player) {
        return player.method_37908().method_8608() ? Client.settings() : LinearSettings.of(data(player));
    }

    /** The live drag on the client, false on the server. */
    public static boolean isDragging(class_1657 player) {
        return player.method_37908().method_8608() && Client.drag != null;
    }

    /**
     * The client's view of the per-player state: the locally toggled flags, the settings and the
     * live drag.
     */
    public static final class Client {
        private Client() {}

        /**
         * These defaults apply until the first server resync, and reset() must restore the same
         * values.
         */
        public static boolean building = true;
        public static BuildMode mode = BuildMode.LINE_3_AXES;
        private static @Nullable LinearSettings settings;
        public static @Nullable Drag drag;

        public static LinearSettings settings() {
            // Created lazily, so the defaults are used until update() supplies server settings.
            // reset() sets it back to null.
            if (settings == null) settings = LinearSettings.defaults();
            return settings;
        }

        /** Server-driven resync. */
        public static void update(boolean building, BuildMode mode, LinearSettings settings) {
            Client.building = building;
            Client.mode = mode;
            // The drag is not touched, so a drag in progress survives a resync.
            Client.settings = settings;
        }

        /** World left: the next session starts from the defaults. */
        public static void reset() {
            building = true;
            mode = BuildMode.LINE_3_AXES;
            settings = null;
            // Clearing the drag also makes the preview drop its cached key on the next frame.
            drag = null;
        }
    }

    /**
     * A live drag from anchor to release. The start position, hand, face and click point are
     * frozen at press time; the end follows the cursor.
     */
    public record Drag(class_2338 start, class_1268 hand, class_2350 face, class_243 hitOffset) {}
}
