/*
 * Carries one building mode from server to client so the client can announce that it was unlocked.
 * The codec serializes only the mode, and handle ignores the player it is given and passes the
 * mode straight to the client-side display.
 */
package quariro.linear.networking.clientbound;

import net.minecraft.class_1657;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import quariro.linear.Constants;
import quariro.linear.LinearCommonClient;
import quariro.linear.build.BuildMode;
import quariro.linear.networking.PacketBase;

/** Server -> client: a building mode was unlocked for the player, so the client can announce it. */
public record ClientboundModeUnlockedPacket(BuildMode mode) implements PacketBase
{
    public static final class_8710.class_9154<ClientboundModeUnlockedPacket> TYPE = new class_8710.class_9154<>(Constants.PACKET_ID_MODE_UNLOCKED);

    /**
     * Decoding goes through the record constructor, so the wire format is one encoded BuildMode
     * and nothing else.
     */
    public static final class_9139<class_9129, ClientboundModeUnlockedPacket> CODEC = class_9139.method_56434(
            BuildMode.STREAM_CODEC,
            ClientboundModeUnlockedPacket::mode,
            ClientboundModeUnlockedPacket::new
    );

    @Override
    public class_8710.class_9154<? extends PacketBase> method_56479()
    {
        return TYPE;
    }

    @Override
    public void handle(class_1657 player)
    {
        LinearCommonClient.showModeUnlocked(mode);
    }
}
