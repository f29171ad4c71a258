// Stand-in for Minecraft (not the real game): the few blocks and items of the stand-in world.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1802 {
    /** Every item by its path. */
    public static final Map<String, class_1792> BY_NAME = new LinkedHashMap<>();
    /** Every item in registration order; a drawn block names its item by the index here. */
    public static final List<class_1792> ALL = new ArrayList<>();

    public static final class_2248 AIR_BLOCK = block("air", true, "stone");
    public static final class_1792 AIR = blockItem(AIR_BLOCK);
    public static final class_1792 STONE = blockItem(block("stone", false, "stone"));
    public static final class_1792 DIRT = blockItem(block("dirt", false, "gravel"));
    public static final class_1792 GLASS = blockItem(block("glass", false, "glass"));
    public static final class_1792 OAK_PLANKS = blockItem(block("oak_planks", false, "wood"));
    public static final class_1792 SHORT_GRASS = blockItem(block("short_grass", true, "grass"));
    public static final class_1792 field_20390 = blockItem(block("bricks", false, "stone"));
    public static final class_1792 STICK = item(new class_1792(class_2960.method_60656("stick")));

    private static class_2248 block(String name, boolean replaceable, String sound) {
        return new class_2248(class_2960.method_60656(name), replaceable,
                new class_2498(1.0F, 1.0F, new class_3414(class_2960.method_60656("block." + sound + ".place"))));
    }

    private static class_1792 blockItem(class_2248 block) {
        return item(new class_1747(block));
    }

    private static class_1792 item(class_1792 item) {
        BY_NAME.put(item.id.path(), item);
        ALL.add(item);
        return item;
    }
}
