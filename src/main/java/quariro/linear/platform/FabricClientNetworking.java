/*
 * Client-side networking for Fabric, delegating to ClientPlayNetworking: it registers global
 * receivers for a packet type and sends packets to the server.
 */
package quariro.linear.platform;

import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_8710;

import quariro.linear.networking.PacketBase;

@Environment(EnvType.CLIENT)
public class FabricClientNetworking {
    public static <T extends PacketBase> void registerReceiver(
            class_8710.class_9154<T> type,
            BiConsumer<T, class_1657> handler) {
        // Adapts the two-argument handler to Fabric's payload and context callback, passing the
        // context's player as the handler's player argument.
        ClientPlayNetworking.registerGlobalReceiver(type,
                (payload, context) -> handler.accept(payload, context.player()));
    }

    public static void sendToServer(PacketBase packet) {
        ClientPlayNetworking.send(packet);
    }
}
