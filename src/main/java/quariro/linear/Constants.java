/*
 * Holds the mod's shared identifiers and singletons: its id and name, a logger, one server and one
 * client config instance, the two item tags that gate which blocks may be built with, and the
 * resource ids for persisted player data and each network packet.
 */
package quariro.linear;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import quariro.linear.config.LinearClientConfig;
import quariro.linear.config.LinearServerConfig;

public class Constants
{

    public static final String MOD_ID = "linear";

    public static final String MOD_NAME = "Linear";

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    public static final LinearServerConfig SERVER_CONFIG = new LinearServerConfig();

    public static final LinearClientConfig CLIENT_CONFIG = new LinearClientConfig();

    /**
     * BlockSource.allowed checks only one of these two tags, chosen by the player's useWhitelist
     * setting.
     */
    public static final class_6862<class_1792> BLACKLIST = class_6862.method_40092(class_7924.field_41197, id("blacklist"));

    public static final class_6862<class_1792> WHITELIST = class_6862.method_40092(class_7924.field_41197, id("whitelist"));

    public static final class_2960 PLAYER_DATA_ID = id("player_data");

    public static final class_2960 PACKET_ID_BUILD_LINE = id("build_line");

    public static final class_2960 PACKET_ID_SET_MODE = id("set_mode");

    public static final class_2960 PACKET_ID_SET_BUILDING = id("set_building");

    public static final class_2960 PACKET_ID_SYNC_STATE = id("sync_state");

    public static final class_2960 PACKET_ID_MODE_UNLOCKED = id("mode_unlocked");

    /**
     * Every id above goes through here, so all of them live under the MOD_ID namespace.
     */
    public static class_2960 id(String path)
    {
        return class_2960.method_60655(MOD_ID, path);
    }
}
