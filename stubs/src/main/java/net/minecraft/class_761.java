// Stand-in for Minecraft (not the real game): world drawing helpers.
package net.minecraft;

public class class_761 {
    public static int method_23794(class_1920 world, class_2338 pos) {
        return 0xF000F0;
    }

    /** Records the box as one vertex at its centre, with its colour. */
    public static void method_3258(class_4587 matrices, class_4588 consumer, double minX, double minY, double minZ,
                                   double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
        double[] centre = matrices.transform((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2);
        consumer.method_22912((float) centre[0], (float) centre[1], (float) centre[2])
                .method_1336((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
    }
}
