package quariro.linear.events;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1799;

import quariro.linear.LinearCommon;
import quariro.linear.LinearFabric;

/**
 * Registers the Fabric listeners, each forwarding to LinearCommon.
 */
public class CommonEvents
{
    /** Registers all cross-loader (common) event listeners for the Fabric platform. */
    public static void register()
    {
        // Keep per-player data when the player entity is replaced (e.g. on respawn).
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) ->
                newPlayer.getAttachedOrCreate(LinearFabric.PLAYER_DATA).copyFrom(oldPlayer.getAttachedOrCreate(LinearFabric.PLAYER_DATA)));

        // Cancel block use and item use while Linear holds back the player's use action.
        UseBlockCallback.EVENT.register((player, level, hand, hit) ->
                LinearCommon.holdsBackUse(player) ? class_1269.field_5814 : class_1269.field_5811);
        // When use is held back, the result carries the stack in the used hand. Otherwise it
        // carries the empty stack.
        UseItemCallback.EVENT.register((player, level, hand) ->
                LinearCommon.holdsBackUse(player) ? class_1271.method_22431(player.method_5998(hand)) : class_1271.method_22430(class_1799.field_8037));

        // Registers Linear's commands on every dispatcher the callback offers, whatever the
        // environment.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> LinearCommon.registerCommands(dispatcher));

        // Runs once at the end of every server tick.
        ServerTickEvents.END_SERVER_TICK.register(LinearCommon::onServerTick);
    }
}
