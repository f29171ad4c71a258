// Stand-in for Minecraft (not the real game): the six block faces.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public enum class_2350 {
    field_11033(0, -1, 0), // down
    field_11036(0, 1, 0), // up
    field_11043(0, 0, -1), // north
    field_11035(0, 0, 1), // south
    field_11039(-1, 0, 0), // west
    field_11034(1, 0, 0); // east

    public static final class_9139<ByteBuf, class_2350> field_48450 = class_9135.method_56375(i -> values()[i], Enum::ordinal);

    final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    /** The face whose direction lies closest to the vector. */
    public static class_2350 method_58251(class_243 vec) {
        class_2350 best = field_11043;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (class_2350 d : values()) {
            double dot = d.dx * vec.field_1352 + d.dy * vec.field_1351 + d.dz * vec.field_1350;
            if (dot > bestDot) {
                best = d;
                bestDot = dot;
            }
        }
        return best;
    }
}
