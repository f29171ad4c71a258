/*
 * Runs /linear commands through GameTest's play helper and checks both the printed replies and the
 * player data they leave behind. It covers enabling and disabling modes, limit overrides, the info
 * line and error replies. modesOf takes a player by index in the server's player list; the first
 * test reads index 0 as Dev and 1 as Alex, who joined second.
 */
package quariro.linear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

import quariro.linear.build.BuildMode;
import quariro.linear.build.LinearState;
import quariro.linear.data.LinearSettings;

class CommandTest extends GameTest
{
    /**
     * The info reply for Dev with every limit at its config default. %s receives the allowed mode
     * list, the only part that varies between checks.
     */
    static final String INFO = "Dev: building true, mode line_3_axes, allowed modes %s, maxBlocks 64, maxDistance 16.0, "
            + "reach 5.0 (survival) / 8.0 (creative), midair false (survival) / true (creative)\n";

    Set<BuildMode> modesOf(int player)
    {
        // LinearSettings.of fills unset overrides from the config, so this returns the effective
        // modes rather than only what was overridden.
        return LinearSettings.of(LinearState.data(game.server.method_3760().method_14571().get(player))).modes();
    }

    @Test
    void modesAreEnabledAndDisabledForEveryTarget()
    {
        String out = play("join Alex", "/linear mode disable @a line_3_axes", "/linear mode enable Alex ALL");
        // @a covers both players, hence 2; enabling ALL for Alex restores every mode for him
        // alone.
        assertTrue(out.contains("Disabled line_3_axes for 2 player(s)"));
        assertTrue(out.contains("Enabled line_3_axes, line_2_axes, line_1_axis, wall_3_axes, wall_2_axes, circle_2_axes, sphere_3_axes for 1 player(s)"));
        assertEquals(EnumSet.complementOf(EnumSet.of(BuildMode.LINE_3_AXES)), modesOf(0));
        assertEquals(EnumSet.allOf(BuildMode.class), modesOf(1));
        // The disabled active mode moved on to the next allowed one.
        assertEquals(BuildMode.LINE_2_AXES, data().mode);
        // An unknown name gets the same wording as the BuildMode codec's error.
        assertEquals("Error: Unknown build mode: spiral\n", play("/linear mode enable @s spiral"));
        assertTrue(play("/linear mode reset @p").contains("Reset the build modes of 1 player(s)"));
        // Reset leaves modes empty, so the config's enabledModes applies again.
        assertEquals(Optional.empty(), data().modes);
        assertTrue(play("suggest /linear mode enable Dev w").contains("wall_3_axes, wall_2_axes"));
    }

    @Test
    void limitsOverrideTheConfigUntilReset()
    {
        String out = play("/linear limits Dev maxBlocks 2", "/linear limits Dev maxDistance 300", "give stone 10");
        // 300 exceeds the 256 bound, so the maxDistance override is never set, while maxBlocks 2
        // is.
        assertTrue(out.contains("Set maxBlocks for 1 player(s)\nError: Double must not be more than 256.0, found 300.0"));
        drag("3 63.5 0.5", "3.5 63.5 5");
        // With maxBlocks 2, the four-block drag stops after two blocks.
        assertEquals("stone at 2 64 0\nstone at 2 64 1\n", play("blocks"));
        play("/linear limits @a reach creative 10", "/linear limits Dev midair survival true");
        assertEquals(Optional.of(10.0), data().reachCreative);
        assertEquals(Optional.of(true), data().midairSurvival);
        assertTrue(play("/linear limits reset Dev").contains("Reset the limits of 1 player(s)"));
        // After reset the effective maxBlocks falls back to the config's 64.
        assertEquals(64, LinearSettings.of(data()).maxBlocks());
        assertEquals(Optional.empty(), data().reachCreative);
    }

    @Test
    void infoShowsOneLine()
    {
        assertEquals(INFO.formatted("line_3_axes, line_2_axes, line_1_axis, wall_3_axes, wall_2_axes, circle_2_axes, sphere_3_axes"),
                play("/linear info Dev"));
        play("/linear mode disable Dev all");
        // With no mode allowed, the info line shows "-" in place of the list.
        assertTrue(play("/linear info @s").contains("allowed modes -,"));
    }

    @Test
    void commandsAnswerErrors()
    {
        assertEquals("Error: No player was found\n", play("/linear info Nobody"));
        assertEquals("Error: Invalid boolean, expected true or false but found 'maybe'\n", play("/linear limits Dev midair creative maybe"));
        // After op 1, the same command is reported as unknown, so /linear is hidden from a player
        // at level 1.
        assertEquals("Error: Unknown or incomplete command\n", play("op 1", "/linear info Dev"));
    }
}
