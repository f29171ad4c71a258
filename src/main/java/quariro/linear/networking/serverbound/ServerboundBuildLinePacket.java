/*
 * Carries a request to build a line from a start to an end position, with the hand, face and hit
 * offset that go with it, and runs the build on the server. CODEC writes the five values in a
 * fixed order, using a wrapping hand codec and a float offset codec, and reads them back into a
 * new record. On receipt, handle passes the decoded values to LineBuilder.build, but only when the
 * player is a server player.
 */
package quariro.linear.networking.serverbound;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import quariro.linear.Constants;
import quariro.linear.build.LineBuilder;
import quariro.linear.networking.PacketBase;

public record ServerboundBuildLinePacket(class_2338 start, class_2338 end, class_1268 hand, class_2350 face,
                                         class_243 hitOffset) implements PacketBase {
    /**
     * Identifies this payload by Constants.PACKET_ID_BUILD_LINE, and method_56479 returns it.
     */
    public static final class_8710.class_9154<ServerboundBuildLinePacket> TYPE =
            new class_8710.class_9154<>(Constants.PACKET_ID_BUILD_LINE);

    /**
     * Decoding wraps any id into 0 or 1 with floorMod before indexing values(), so an id of 3
     * picks index 1 and -2 picks index 0 instead of throwing; encoding writes the ordinal.
     */
    static final class_9139<ByteBuf, class_1268> HAND_CODEC = class_9135.method_56375(
            id -> class_1268.values()[Math.floorMod(id, 2)],
            class_1268::ordinal);

    // Offsets are sent as floats to save space
    private static final class_9139<ByteBuf, class_243> OFFSET_CODEC = class_9139.method_56436(
            class_9135.field_48552, v -> (float) v.field_1352,
            class_9135.field_48552, v -> (float) v.field_1351,
            class_9135.field_48552, v -> (float) v.field_1350,
            (x, y, z) -> new class_243(x, y, z));

    /**
     * Fields are written and read in the listed order and passed to the canonical constructor in
     * that order, so the sending and receiving sides must share this exact layout.
     */
    public static final class_9139<class_9129, ServerboundBuildLinePacket> CODEC =
            class_9139.method_56906(
                    class_2338.field_48404, ServerboundBuildLinePacket::start,
                    class_2338.field_48404, ServerboundBuildLinePacket::end,
                    HAND_CODEC, ServerboundBuildLinePacket::hand,
                    class_2350.field_48450, ServerboundBuildLinePacket::face,
                    OFFSET_CODEC, ServerboundBuildLinePacket::hitOffset,
                    ServerboundBuildLinePacket::new);

    @Override
    public class_8710.class_9154<? extends PacketBase> method_56479() {
        return TYPE;
    }

    /**
     * The decoded values reach LineBuilder.build unchanged; no range or consistency checks happen
     * here.
     */
    @Override
    public void handle(class_1657 player) {
        // Only a server player triggers a build; with any other player the packet does
        // nothing.
        if (player instanceof class_3222 serverPlayer)
            LineBuilder.build(serverPlayer, start, end, hand, face, hitOffset);
    }
}
