/*
 * Describes what each platform must supply: its name and environment checks, config registration,
 * packet registration and sending in both directions, and access to a player's data. A packet type
 * is registered with its class, a codec and a handler that takes the packet and a player; packets
 * are then sent to the server, one player or those tracking an entity.
 */
package quariro.linear.platform.services;

import java.util.function.BiConsumer;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import quariro.linear.config.BuiltConfig;
import quariro.linear.data.LinearPlayerData;
import quariro.linear.networking.PacketBase;

public interface IPlatformHelper {
    String getPlatformName();

    boolean isModLoaded(String modId);

    boolean isDevelopmentEnvironment();

    /**
     * Registers a built config with the platform's own config handling.
     */
    void registerConfig(BuiltConfig config);

    <T extends PacketBase, B extends class_2540> void registerServerboundPacket(
            class_8710.class_9154<T> type, Class<T> packetClass,
            class_9139<B, T> codec, BiConsumer<T, class_1657> handler);

    <T extends PacketBase, B extends class_2540> void registerClientboundPacket(
            class_8710.class_9154<T> type, Class<T> packetClass,
            class_9139<B, T> codec, BiConsumer<T, class_1657> handler);

    void sendPacketToServer(PacketBase packet);

    void sendPacketToPlayer(PacketBase packet, class_3222 player);

    /**
     * Sends to each player the platform counts as tracking the entity.
     */
    void sendPacketToPlayersTracking(PacketBase packet, class_1297 entity);

    /**
     * Returns the LinearPlayerData stored for the given player.
     */
    LinearPlayerData getPlayerData(class_1657 player);
}
