/*
 * Handles a client's request to change its build mode on the server. The mode is decoded with
 * BuildMode.STREAM_CODEC. It is stored only if the player's settings list it among the allowed
 * modes. The player is resynced in either case.
 */
package quariro.linear.networking.serverbound;

import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import quariro.linear.Constants;
import quariro.linear.LinearCommon;
import quariro.linear.build.BuildMode;
import quariro.linear.build.LinearState;
import quariro.linear.data.LinearPlayerData;
import quariro.linear.data.LinearSettings;
import quariro.linear.networking.PacketBase;

public record ServerboundSetModePacket(BuildMode mode) implements PacketBase {
    public static final class_8710.class_9154<ServerboundSetModePacket> TYPE =
            new class_8710.class_9154<>(Constants.PACKET_ID_SET_MODE);

    /**
     * The record's only field is carried through BuildMode's own stream codec.
     */
    public static final class_9139<class_9129, ServerboundSetModePacket> CODEC =
            class_9139.method_56434(
                    BuildMode.STREAM_CODEC, ServerboundSetModePacket::mode,
                    ServerboundSetModePacket::new);

    @Override
    public class_8710.class_9154<? extends PacketBase> method_56479() {
        return TYPE;
    }

    @Override
    public void handle(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) {
            // The same data object is read for the allowed modes and then written, so a check and
            // its update apply to one player's state.
            LinearPlayerData data = LinearState.data(player);
            // Only accept modes allowed by the player's settings
            if (LinearSettings.of(data).modes().contains(mode)) {
                data.mode = mode;
            }
            // Resync runs even when the mode was rejected, so the client is brought back in line
            // with the mode it actually has.
            LinearCommon.resync(serverPlayer);
        }
    }
}
