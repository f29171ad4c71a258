/*
 * Drives the building state through keys, admin commands and ticks, then checks both sides: the
 * server's per-player data and the client's copy in LinearState.Client. A key changes the client's
 * state, and a tick carries it to the server, which keeps only what the player's settings allow
 * and syncs its own state back. Admin commands change those settings, and a change of settings
 * brings a toast. The last two tests check the NBT and network encodings directly.
 */
package quariro.linear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_9129;

import org.junit.jupiter.api.Test;

import quariro.linear.build.BuildMode;
import quariro.linear.build.LinearState;
import quariro.linear.data.LinearPlayerData;
import quariro.linear.data.LinearSettings;

class StateTest extends GameTest
{
    @Test
    void toggleKeyStoresTheFlagOnTheServerAndASyncBringsItBack()
    {
        // V is the toggle_building key, code 86 in StartTest's key check.
        String out = play("key V", "tick");
        assertTrue(out.contains("[Dev action bar] Building off"));
        assertFalse(data().building);
        // Leaving resets the client; after joining again the first sync carries the saved flag.
        play("rejoin");
        // Right after joining, the client flag is back at its start value, true; the sync on the
        // first tick then turns it false to match the saved server data.
        assertTrue(LinearState.Client.building);
        play("tick");
        assertFalse(LinearState.Client.building);
        assertTrue(play("key V", "tick").contains("Building on"));
        assertTrue(data().building);
    }

    @Test
    void modeKeyCyclesAllowedModesAndTheServerKeepsOnlyAllowedOnes()
    {
        // The default mode is Line (3 axes), as the sync in syncIsSentOnlyWhenTheStateChanges
        // shows, so one press moves to Line (2 axes).
        assertTrue(play("key G", "tick").contains("[Dev action bar] Build mode: Line (2 axes)"));
        assertEquals(BuildMode.LINE_2_AXES, data().mode);
        // The client still allows line_1_axis when it asks for it; the server refuses and syncs back its own mode.
        String out = play("/linear mode disable Dev line_1_axis", "key G", "tick");
        assertTrue(out.contains("Build mode: Line (1 axis)"));
        // After the tick the server has refused Line (1 axis), and both its data and the client's
        // copy hold Line (2 axes) again.
        assertEquals(BuildMode.LINE_2_AXES, data().mode);
        assertEquals(BuildMode.LINE_2_AXES, LinearState.Client.mode);
        // With line_1_axis gone from the synced settings, the next mode after Line (2 axes) is
        // Wall (3 axes).
        assertEquals(BuildMode.WALL_3_AXES, LinearState.Client.mode.next(LinearState.Client.settings().modes()));
        // With one mode allowed the key does nothing.
        assertFalse(play("/linear mode disable Dev all", "/linear mode enable Dev line_2_axes", "tick", "key G", "tick").contains("Build mode"));
    }

    @Test
    void syncIsSentOnlyWhenTheStateChanges()
    {
        play("tick");
        // Only the client's copy changes here and the server's state does not, so the tick sends
        // nothing back and the client keeps Sphere.
        LinearState.Client.mode = BuildMode.SPHERE_3_AXES;
        play("tick");
        assertEquals(BuildMode.SPHERE_3_AXES, LinearState.Client.mode);
        // The limits command changes the server's settings, so this tick syncs them, and the
        // server's mode, Line (3 axes), replaces the client's edit.
        play("/linear limits Dev maxBlocks 9", "tick");
        assertEquals(BuildMode.LINE_3_AXES, LinearState.Client.mode);
        assertEquals(9, LinearState.Client.settings().maxBlocks());
    }

    @Test
    void enablingAMissingModeShowsAToastForFiveSeconds()
    {
        // Disabling the mode first makes it missing, so enabling it counts as newly unlocked and
        // brings the toast.
        String out = play("/linear mode disable Dev wall_3_axes", "/linear mode enable Dev wall_3_axes", "render");
        // The title is drawn in yellow (ffff00), and the mode name in white eleven pixels below
        // it.
        assertTrue(out.contains("toast text \"Build mode unlocked!\" at 30,7 colour ffff00\n"
                + "toast text \"Wall (3 axes)\" at 30,18 colour ffffff"));
        // The toast lasts 100 ticks, five seconds at 20 ticks a second: it still shows after 99,
        // and one more tick removes it.
        assertTrue(play("tick 99", "render").contains("Wall (3 axes)"));
        assertFalse(play("tick", "render").contains("Wall (3 axes)"));
        // A mode the player already has brings no toast.
        assertFalse(play("/linear mode enable Dev wall_3_axes", "render").contains("Wall (3 axes)"));
    }

    @Test
    void playerDataIsKeptOnRejoinAndRespawn()
    {
        // Each kind of setting takes its own path before leaving and joining again: a limit and a
        // mode change by command, and the building flag by key and tick.
        play("/linear limits Dev maxBlocks 7", "/linear mode disable Dev sphere_3_axes", "key V", "tick", "rejoin");
        assertEquals(Optional.of(7), data().maxBlocks);
        assertFalse(data().building);
        // Death and respawn must carry the same data as a rejoin; the mode check goes through
        // LinearSettings, which builds the allowed set from the data.
        play("die");
        assertEquals(Optional.of(7), data().maxBlocks);
        assertFalse(LinearSettings.of(data()).modes().contains(BuildMode.SPHERE_3_AXES));
    }

    @Test
    void nbtRoundTripsAndABadTagReadsAsDefaults()
    {
        LinearPlayerData data = new LinearPlayerData();
        // Fields are set away from a fresh object's values, including an empty but present mode
        // set, so the round trip shows that each one is written and read.
        data.building = false;
        data.mode = BuildMode.WALL_2_AXES;
        data.modes = Optional.of(EnumSet.noneOf(BuildMode.class));
        data.reachCreative = Optional.of(9.5);
        data.midairSurvival = Optional.of(true);
        LinearPlayerData read = new LinearPlayerData();
        read.readNbt(data.toNbt());
        assertEquals(data.toNbt(), read.toNbt());
        // The empty set must come back as a present, empty set, not as an absent one.
        assertEquals(Optional.of(EnumSet.noneOf(BuildMode.class)), read.modes);
        class_2487 bad = data.toNbt();
        // A mode name that is not known makes the whole tag read as a fresh object's data, not
        // only the mode field, as the comparison below checks.
        bad.method_10582("mode", "spiral");
        read.readNbt(bad);
        assertEquals(new LinearPlayerData().toNbt(), read.toNbt());
    }

    @Test
    void settingsCrossTheWireFieldByField()
    {
        // The three decimals differ from one another, so reading them back in the wrong order
        // would break the equality.
        LinearSettings settings = new LinearSettings(EnumSet.of(BuildMode.LINE_1_AXIS, BuildMode.SPHERE_3_AXES),
                300, 3.5, 4.5, 9.25, true, false, true);
        // One buffer serves both calls, so decode reads back exactly the bytes that encode wrote.
        class_9129 buf = new class_9129();
        LinearSettings.STREAM_CODEC.encode(buf, settings);
        assertEquals(settings, LinearSettings.STREAM_CODEC.decode(buf));
    }
}
