/*
 * Draws a fixed-size notification card for one build mode (background sprite, yellow heading, the
 * mode's translated name in white, an item icon) and reports each frame whether it should stay
 * shown.
 */
package quariro.linear.client;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;

import quariro.linear.build.BuildMode;

/**
 * Advancement-style toast announcing that a build mode was unlocked.
 */
public class ModeUnlockedToast implements class_368 {
    /**
     * Sprite stretched over the toast's own width and height on every draw.
     */
    private static final class_2960 BACKGROUND = class_2960.method_60656("toast/advancement");
    private static final long DURATION_MS = 5000L;
    private static final class_1799 ICON = new class_1799(class_1802.field_20390);

    /**
     * Only its translation key is read, on each draw.
     */
    private final BuildMode mode;

    public ModeUnlockedToast(BuildMode mode) {
        this.mode = mode;
    }

    @Override
    public class_368.class_369 method_1986(class_332 graphics, class_374 toasts, long timeSinceLastVisible) {
        graphics.method_52706(BACKGROUND, 0, 0, this.method_29049(), this.method_29050());
        // Text starts at x 30, right of the 16-pixel icon at 8,8; the heading sits at y 7 and the
        // mode name 11 pixels below.
        graphics.method_51439(toasts.method_1995().field_1772, class_2561.method_43471("linear.toast.unlocked"), 30, 7, 0xFFFF00, false);
        graphics.method_51439(toasts.method_1995().field_1772, class_2561.method_43471(mode.translationKey()), 30, 18, 0xFFFFFF, false);
        graphics.method_51445(ICON, 8, 8);
        // The 5000 ms duration is scaled by the toast manager's multiplier; once that time has
        // passed, the toast is hidden.
        return timeSinceLastVisible >= DURATION_MS * toasts.method_48221()
                ? class_368.class_369.field_2209 : class_368.class_369.field_2210;
    }
}
