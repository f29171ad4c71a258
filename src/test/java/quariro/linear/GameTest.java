package quariro.linear;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import launcher.Launcher;

import org.junit.jupiter.api.BeforeEach;

import quariro.linear.data.LinearPlayerData;
import quariro.linear.build.LinearState;

/** Plays typed lines into a new game started by the stand-in launcher, as a user does. */
abstract class GameTest
{
    static final Path GAME_DIR = Path.of("target", "test-run");

    static
    {
        try (Stream<Path> files = Files.exists(GAME_DIR) ? Files.walk(GAME_DIR) : Stream.empty())
        {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        System.setProperty("fabric.gameDir", GAME_DIR.toString());
    }

    Launcher game;

    @BeforeEach
    void startGame()
    {
        game = new Launcher();
        // The client's screen and HUD setting outlive a game: each test starts with both as the game does.
        game.client.field_1755 = null;
        game.client.field_1690.field_1842 = false;
    }

    /** Plays the lines and returns what was printed. */
    String play(String... lines)
    {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try
        {
            for (String line : lines)
            {
                game.handle(line);
            }
        }
        finally
        {
            System.setOut(console);
        }
        console.print(out);
        return out.toString();
    }

    LinearPlayerData data()
    {
        return LinearState.data(game.player);
    }

    /** Crouches, presses use on the floor block below the first point, aims at the second and releases. */
    String drag(String from, String to)
    {
        return play("sneak on", "look " + from, "use down", "tick", "look " + to, "tick", "use up", "tick");
    }

    long count(String output, String text)
    {
        return output.lines().filter(line -> line.contains(text)).count();
    }
}
