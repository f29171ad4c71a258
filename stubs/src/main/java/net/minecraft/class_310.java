// Stand-in for Minecraft (not the real game): the client, its player, world, options, screen and drawing.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    @Nullable
    public class_746 field_1724;
    @Nullable
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    @Nullable
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_374 toasts = new class_374(this);
    private final class_4599 buffers = new class_4599();
    private final class_776 blockRenderer = new class_776();
    /** Client ticks so far: the clock of the stand-in, 50 ms a tick. */
    public long ticks;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_374 method_1566() {
        return toasts;
    }

    public class_4599 method_22940() {
        return buffers;
    }

    public class_776 method_1541() {
        return blockRenderer;
    }
}
