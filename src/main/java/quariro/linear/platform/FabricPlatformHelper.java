/*
 * Maps the loader-neutral platform calls onto Fabric. Loader queries go to FabricLoader, config
 * registration goes to ConfigLoaderImpl, and packets go to Fabric's payload registry and play
 * networking. Player data comes from a Fabric attachment. Each packet type is registered with the
 * payload registry and given a receiver through the two register methods. Calls that need
 * client-only classes go through FabricClientNetworking, and the clientbound receiver is set up
 * only when the environment is the client.
 */
package quariro.linear.platform;

import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import quariro.linear.LinearFabric;
import quariro.linear.config.BuiltConfig;
import quariro.linear.config.fabric.ConfigLoaderImpl;
import quariro.linear.data.LinearPlayerData;
import quariro.linear.networking.PacketBase;
import quariro.linear.platform.services.IPlatformHelper;

/**
 * The Fabric side of {@link IPlatformHelper}.
 */
public class FabricPlatformHelper implements IPlatformHelper
{
    @Override
    public String getPlatformName()
    {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId)
    {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment()
    {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public void registerConfig(BuiltConfig config)
    {
        ConfigLoaderImpl.registerConfig(config);
    }

    @Override
    public <T extends PacketBase, B extends class_2540> void registerServerboundPacket(
            class_8710.class_9154<T> type, Class<T> packetClass,
            class_9139<B, T> codec, BiConsumer<T, class_1657> handler)
    {
        // The codec is widened to the class_9129 buffer type the registry takes. The receiver
        // hands the handler the payload and the player taken from Fabric's context.
        PayloadTypeRegistry.playC2S().register(type, cast(codec));
        ServerPlayNetworking.registerGlobalReceiver(type, (payload, context) -> handler.accept(payload, context.player()));
    }

    @Override
    public <T extends PacketBase, B extends class_2540> void registerClientboundPacket(
            class_8710.class_9154<T> type, Class<T> packetClass,
            class_9139<B, T> codec, BiConsumer<T, class_1657> handler)
    {
        // The payload type is registered in every environment, including a dedicated server, and
        // only the receiver below depends on the side.
        PayloadTypeRegistry.playS2C().register(type, cast(codec));
        // The receiver calls client networking, which only exists on the client.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT)
        {
            FabricClientNetworking.registerReceiver(type, handler);
        }
    }

    @Override
    public void sendPacketToServer(PacketBase packet)
    {
        // Goes through FabricClientNetworking, which also holds the clientbound receiver, keeping
        // client networking calls out of this class.
        FabricClientNetworking.sendToServer(packet);
    }

    @Override
    public void sendPacketToPlayer(PacketBase packet, class_3222 player)
    {
        ServerPlayNetworking.send(player, packet);
    }

    @Override
    public void sendPacketToPlayersTracking(PacketBase packet, class_1297 entity)
    {
        // Each player that PlayerLookup reports as tracking the entity gets its own send of the
        // same packet object.
        for (class_3222 player : PlayerLookup.tracking(entity))
        {
            ServerPlayNetworking.send(player, packet);
        }
    }

    @Override
    public LinearPlayerData getPlayerData(class_1657 player)
    {
        // Creates and attaches a LinearPlayerData the first time the player is asked for one.
        // Later calls return the attached object.
        return player.getAttachedOrCreate(LinearFabric.PLAYER_DATA);
    }

    /** Payloads are always written to a class_9129, which extends every buffer type the codecs take. */
    @SuppressWarnings("unchecked")
    private static <T extends PacketBase> class_9139<class_9129, T> cast(class_9139<? extends class_2540, T> codec)
    {
        // The cast changes only the compile-time type, and nothing is checked at run time.
        return (class_9139<class_9129, T>) codec;
    }
}
