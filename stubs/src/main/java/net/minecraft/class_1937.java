// Stand-in for Minecraft (not the real game): a world of blocks kept in a map, air where unset.
package net.minecraft;

import java.util.Map;
import java.util.Random;

public abstract class class_1937 implements class_1920 {
    public final Map<class_2338, class_2680> blocks;
    private final boolean client;
    private final class_5819 random = new Random(0)::nextLong;
    public long time;

    protected class_1937(Map<class_2338, class_2680> blocks, boolean client) {
        this.blocks = blocks;
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    /**
     * The build range is fixed at -64 to 319 for every world here, whereas Minecraft takes it from
     * the world's dimension.
     */
    public boolean method_24794(class_2338 pos) {
        return pos.y() >= -64 && pos.y() <= 319;
    }

    public boolean method_8477(class_2338 pos) {
        return method_24794(pos);
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_1802.AIR_BLOCK.method_9564());
    }

    public void method_8652(class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    public boolean method_8505(class_1657 player, class_2338 pos) {
        return method_24794(pos);
    }

    public class_5819 method_8409() {
        return random;
    }

    public long method_8510() {
        return time;
    }
}
