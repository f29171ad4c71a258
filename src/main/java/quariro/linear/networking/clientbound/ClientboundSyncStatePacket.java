/*
 * Sends a player's building toggle, selected mode and resolved LinearSettings from server to
 * client in one packet. On receipt, handle ignores its player argument and passes all three values
 * to the client-side LinearState.
 */
package quariro.linear.networking.clientbound;

import net.minecraft.class_1657;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import quariro.linear.Constants;
import quariro.linear.build.BuildMode;
import quariro.linear.build.LinearState;
import quariro.linear.data.LinearSettings;
import quariro.linear.networking.PacketBase;

/**
 * Server -> client: a player's whole Linear state (the on/off toggle, the selected mode and the
 * effective {@link LinearSettings}), applied to the client's {@link LinearState} on receipt.
 */
public record ClientboundSyncStatePacket(boolean building, BuildMode mode, LinearSettings settings)
        implements PacketBase
{
    public static final class_8710.class_9154<ClientboundSyncStatePacket> TYPE = new class_8710.class_9154<>(Constants.PACKET_ID_SYNC_STATE);

    /**
     * Fields are written and read in the listed order (boolean, BuildMode, then the full settings
     * block), so reordering these pairs changes the wire format that both sides must agree on.
     */
    public static final class_9139<class_9129, ClientboundSyncStatePacket> CODEC = class_9139.method_56436(
            class_9135.field_48547,
            ClientboundSyncStatePacket::building,
            BuildMode.STREAM_CODEC,
            ClientboundSyncStatePacket::mode,
            LinearSettings.STREAM_CODEC,
            ClientboundSyncStatePacket::settings,
            ClientboundSyncStatePacket::new
    );

    @Override
    public class_8710.class_9154<? extends PacketBase> method_56479()
    {
        return TYPE;
    }

    @Override
    public void handle(class_1657 player)
    {
        LinearState.Client.update(building, mode, settings);
    }
}
