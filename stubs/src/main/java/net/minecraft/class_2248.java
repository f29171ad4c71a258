// Stand-in for Minecraft (not the real game): a block type with a single state.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2248 {
    public final class_2960 id;
    private final class_2680 defaultState;

    public class_2248(class_2960 id, boolean replaceable, class_2498 sounds) {
        this.id = id;
        this.defaultState = new class_2680(this, replaceable, sounds);
    }

    @Nullable
    public class_2680 method_9605(class_1750 context) {
        return defaultState;
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
