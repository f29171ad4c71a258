/*
 * Lets a client switch its building flag on or off: the single boolean is stored in the player's
 * LinearState data, and the player is then resynced.
 */
package quariro.linear.networking.serverbound;

import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import quariro.linear.Constants;
import quariro.linear.LinearCommon;
import quariro.linear.build.LinearState;
import quariro.linear.networking.PacketBase;

public record ServerboundSetBuildingPacket(boolean building) implements PacketBase {
    public static final class_8710.class_9154<ServerboundSetBuildingPacket> TYPE =
            new class_8710.class_9154<>(Constants.PACKET_ID_SET_BUILDING);

    /**
     * The payload is just one boolean, encoded by the stock boolean codec.
     */
    public static final class_9139<class_9129, ServerboundSetBuildingPacket> CODEC =
            class_9139.method_56434(
                    class_9135.field_48547, ServerboundSetBuildingPacket::building,
                    ServerboundSetBuildingPacket::new);

    @Override
    public class_8710.class_9154<? extends PacketBase> method_56479() {
        return TYPE;
    }

    @Override
    public void handle(class_1657 player) {
        // Packets handled for a player who is not a server player are ignored.
        if (player instanceof class_3222 serverPlayer) {
            LinearState.data(player).building = building;
            // The resync comes after the write, so what it sends reflects the new flag.
            LinearCommon.resync(serverPlayer);
        }
    }
}
