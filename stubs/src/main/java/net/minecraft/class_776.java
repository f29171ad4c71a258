// Stand-in for Minecraft (not the real game): draws a block as one white vertex at its centre, its texture u naming the block.
package net.minecraft;

public class class_776 {
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 buffers, int light, int overlay) {
        double[] centre = matrices.transform(0.5, 0.5, 0.5);
        buffers.getBuffer(class_4722.method_24076())
                .method_22912((float) centre[0], (float) centre[1], (float) centre[2])
                .method_1336(255, 255, 255, 255)
                .method_22913(class_1802.ALL.indexOf(class_1802.BY_NAME.get(state.block().id.path())), 0)
                .method_60796(overlay & 0xFFFF, overlay >> 16)
                .method_22921(light & 0xFFFF, light >> 16)
                .method_22914(0, 1, 0);
    }
}
