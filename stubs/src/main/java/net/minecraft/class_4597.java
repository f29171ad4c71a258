// Stand-in for Minecraft (not the real game): hands out vertex consumers by layer; Immediate records every vertex.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    class class_4598 implements class_4597 {
        /** A recorded vertex; u carries the index of the block drawn, -1 for none. */
        public static final class Vertex {
            public final class_1921 layer;
            public final float x, y, z;
            public int red, green, blue, alpha;
            public float u = -1;

            Vertex(class_1921 layer, float x, float y, float z) {
                this.layer = layer;
                this.x = x;
                this.y = y;
                this.z = z;
            }
        }

        public final List<Vertex> vertices = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return new class_4588() {
                private Vertex last;

                public class_4588 method_22912(float x, float y, float z) {
                    vertices.add(last = new Vertex(layer, x, y, z));
                    return this;
                }

                public class_4588 method_1336(int red, int green, int blue, int alpha) {
                    last.red = red;
                    last.green = green;
                    last.blue = blue;
                    last.alpha = alpha;
                    return this;
                }

                // The v coordinate is ignored; only u is recorded.
                public class_4588 method_22913(float u, float v) {
                    last.u = u;
                    return this;
                }

                // Overlay, light and normal are ignored, where Minecraft writes them into the
                // vertex.
                public class_4588 method_60796(int u, int v) {
                    return this;
                }

                public class_4588 method_22921(int u, int v) {
                    return this;
                }

                public class_4588 method_22914(float x, float y, float z) {
                    return this;
                }
            };
        }

        /**
         * Does nothing, where Minecraft's Immediate draws and clears the layer's buffered
         * vertices.
         */
        public void method_22994(class_1921 layer) {
        }
    }
}
