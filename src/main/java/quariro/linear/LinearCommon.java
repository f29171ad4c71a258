/*
 * Shared registration steps and per-tick server logic. LinearFabric calls the config and packet
 * registration methods at startup. onServerTick sends each player their current LinearState as a
 * ClientboundSyncStatePacket, but only when it differs from the packet last sent to that player;
 * resync clears that record so the next tick sends again. holdsBackUse combines building state,
 * mode, settings and BlockSource.drawingHand into a single check.
 */
package quariro.linear;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import quariro.linear.build.BlockSource;
import quariro.linear.build.LinearState;
import quariro.linear.command.LinearCommand;
import quariro.linear.config.ConfigLoader;
import quariro.linear.data.LinearPlayerData;
import quariro.linear.data.LinearSettings;
import quariro.linear.networking.clientbound.ClientboundModeUnlockedPacket;
import quariro.linear.networking.clientbound.ClientboundSyncStatePacket;
import quariro.linear.networking.serverbound.ServerboundBuildLinePacket;
import quariro.linear.networking.serverbound.ServerboundSetBuildingPacket;
import quariro.linear.networking.serverbound.ServerboundSetModePacket;
import quariro.linear.platform.Services;

public class LinearCommon
{
    /**
     * Last state packet sent to each player, compared with equals so an unchanged state is not
     * resent every tick. The weak keys let an entry disappear once its player object is no longer
     * referenced elsewhere.
     */
    private static final Map<class_3222, ClientboundSyncStatePacket> LAST_SENT = new WeakHashMap<>();

    public static void registerConfig()
    {
        ConfigLoader.registerConfig(Constants.SERVER_CONFIG);
        ConfigLoader.registerConfig(Constants.CLIENT_CONFIG);
    }

    public static void registerServerPackets()
    {
        Services.PLATFORM.registerServerboundPacket(ServerboundBuildLinePacket.TYPE, ServerboundBuildLinePacket.class, ServerboundBuildLinePacket.CODEC, ServerboundBuildLinePacket::handle);
        Services.PLATFORM.registerServerboundPacket(ServerboundSetModePacket.TYPE, ServerboundSetModePacket.class, ServerboundSetModePacket.CODEC, ServerboundSetModePacket::handle);
        Services.PLATFORM.registerServerboundPacket(ServerboundSetBuildingPacket.TYPE, ServerboundSetBuildingPacket.class, ServerboundSetBuildingPacket.CODEC, ServerboundSetBuildingPacket::handle);
    }

    public static void registerClientPackets()
    {
        Services.PLATFORM.registerClientboundPacket(ClientboundSyncStatePacket.TYPE, ClientboundSyncStatePacket.class, ClientboundSyncStatePacket.CODEC, ClientboundSyncStatePacket::handle);
        Services.PLATFORM.registerClientboundPacket(ClientboundModeUnlockedPacket.TYPE, ClientboundModeUnlockedPacket.class, ClientboundModeUnlockedPacket.CODEC, ClientboundModeUnlockedPacket::handle);
    }

    public static void registerCommands(CommandDispatcher<class_2168> dispatcher)
    {
        LinearCommand.register(dispatcher);
    }

    //Sends each player's building state, mode and settings whenever they differ from what was last sent
    public static void onServerTick(MinecraftServer server)
    {
        for (class_3222 player : server.method_3760().method_14571())
        {
            LinearPlayerData data = LinearState.data(player);
            // The packet is built fresh every tick from the stored player data; only the
            // comparison below decides whether it goes out.
            ClientboundSyncStatePacket state = new ClientboundSyncStatePacket(data.building, data.mode,
                    LinearSettings.of(data));
            // A player with no entry yields null, and equals against null is false, so a player's
            // first tick always sends.
            if (!state.equals(LAST_SENT.get(player)))
            {
                // The packet is recorded before it is sent, so the next tick compares against
                // exactly what this one sent.
                LAST_SENT.put(player, state);
                Services.PLATFORM.sendPacketToPlayer(state, player);
            }
        }
    }

    public static void resync(class_3222 player)
    {
        // Dropping the entry makes the next onServerTick treat the player as never synced and send
        // the full state, even when nothing changed.
        LAST_SENT.remove(player);
    }

    /** Whether the player's use action is held back for building: crouching while building in an
     * allowed mode, with a usable source in hand */
    public static boolean holdsBackUse(class_1657 player)
    {
        // drawingHand is reached only after the other conditions pass. It calls BlockSource.of on
        // each hand, which applies the whitelist or blacklist or looks up a registered handler.
        return !player.method_7325() && player.method_5715()
                && LinearState.isBuilding(player)
                && LinearState.settings(player).modes().contains(LinearState.mode(player))
                && BlockSource.drawingHand(player) != null;
    }
}
