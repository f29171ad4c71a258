/*
 * Checks what a fresh game sets up at start. The server config file is written with its defaults
 * and with a description beside each setting, and reloading reads the edits back and rewrites the
 * file. Both key bindings are registered in their category, and the platform service answers as
 * the Fabric helper and delivers a packet to another player's client.
 */
package quariro.linear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import quariro.linear.build.BuildMode;
import quariro.linear.config.LinearServerConfig;
import quariro.linear.config.fabric.ConfigLoaderImpl;
import quariro.linear.networking.clientbound.ClientboundModeUnlockedPacket;
import quariro.linear.platform.Services;

class StartTest extends GameTest
{
    /**
     * The file lies under GAME_DIR, which GameTest sets as fabric.gameDir, so this is the file the
     * game itself wrote at start.
     */
    static final Path SERVER_FILE = GAME_DIR.resolve("config/linear-server.json");

    /**
     * Reads the building section from disk again on each call, so after a reload it sees what the
     * loader wrote back rather than the edited copy.
     */
    static JsonObject building() throws IOException
    {
        return JsonParser.parseString(Files.readString(SERVER_FILE)).getAsJsonObject().getAsJsonObject("building");
    }

    @Test
    void startWritesTheConfigFilesAndReadsEditsBack() throws IOException
    {
        JsonObject building = building();
        assertEquals(64, building.get("maxBlocks").getAsInt());
        // Each setting has a sibling key with a leading // that holds its description, since JSON
        // itself has no comments.
        assertEquals("Most blocks one line or shape can place", building.get("//maxBlocks").getAsString());
        assertTrue(Files.readString(GAME_DIR.resolve("config/linear-client.json")).contains("\"indicatorY\": 10"));
        // The edits mix a maxBlocks the loader refuses (64 stays, as checked below), a valid
        // reach, a non-boolean text for a boolean setting and a key that belongs to no setting.
        building.addProperty("maxBlocks", 5000);
        building.addProperty("reachSurvival", 6.5);
        building.addProperty("midairCreative", "no");
        building.addProperty("unknown", 1);
        Files.writeString(SERVER_FILE, "{\"building\": " + building + "}");
        // This is the shared config object that outlives the test, so any value the reload accepts
        // has to be put back in the finally block.
        LinearServerConfig.Building config = Constants.SERVER_CONFIG.building;
        try
        {
            ConfigLoaderImpl.initialize();
            assertEquals(64, config.maxBlocks);
            assertEquals(6.5, config.reachSurvival);
            // The text "no" does not fail the load; midairCreative reads as true.
            assertTrue(config.midairCreative);
            // Reloading also rewrites the file: refused values go back to the ones in force, the
            // accepted reach stays and unknown keys are dropped.
            building = building();
            assertEquals(64, building.get("maxBlocks").getAsInt());
            assertEquals(6.5, building.get("reachSurvival").getAsDouble());
            assertTrue(building.get("midairCreative").getAsBoolean());
            assertFalse(building.has("unknown"));
        }
        finally
        {
            // Sets the accepted reach back to 5 so that later tests using the shared config do not
            // see 6.5.
            config.reachSurvival = 5;
        }
    }

    @Test
    void clientStartRegistersBothKeysInTheirCategory()
    {
        // 71 and 86 are the GLFW key codes of G and V, the keys the "key G" and "key V" lines in
        // StateTest press; the switch-mode key is registered first.
        assertEquals("key.linear.switch_mode 71 key.linear.category, key.linear.toggle_building 86 key.linear.category",
                String.join(", ", KeyBindingHelper.REGISTERED.stream().map(key -> key.translationKey + " " + key.defaultKey + " " + key.category).toList()));
    }

    @Test
    void platformServiceIsTheFabricHelper()
    {
        assertEquals("Fabric", Services.PLATFORM.getPlatformName());
        assertTrue(Services.PLATFORM.isModLoaded("linear"));
        assertFalse(Services.PLATFORM.isModLoaded("unknown"));
        assertTrue(Services.PLATFORM.isDevelopmentEnvironment());
        play("join Alex");
        // Index 1 is Alex, the player just joined, who comes after the test's own player, Dev.
        class_3222 alex = game.server.method_3760().method_14571().get(1);
        // The packet is meant for players tracking Alex, and the toast in the next render shows
        // that Dev's client received it.
        Services.PLATFORM.sendPacketToPlayersTracking(new ClientboundModeUnlockedPacket(BuildMode.WALL_2_AXES), alex);
        assertTrue(play("render").contains("toast text \"Wall (2 axes)\""));
    }
}
