package quariro.linear.client;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_746;

import quariro.linear.Constants;
import quariro.linear.build.BlockSource;
import quariro.linear.build.LinearState;
import quariro.linear.config.LinearClientConfig;

/**
 * The on-screen HUD: the block counter of a drag next to the crosshair, and the mode indicator
 * with mode name and on/off state while a drawing hand is resolved. Hidden while the HUD is off.
 */
public final class ModeHud {
    private ModeHud() {}

    public static void render(class_332 graphics) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null || minecraft.field_1690.field_1842) return;
        renderCounter(graphics, minecraft);
        renderIndicator(graphics, minecraft);
    }

    /** White: the release places the whole line. Red: positions are refused or supply runs out. */
    private static void renderCounter(class_332 graphics, class_310 minecraft) {
        LinePreview.Counter counter = LinePreview.counter();
        if (counter == null || minecraft.field_1755 != null) return;
        // Drawn to the right of the crosshair.
        int x = graphics.method_51421() / 2 + 6;
        int y = graphics.method_51443() / 2;
        graphics.method_51427(counter.icon(), x, y - 8);
        graphics.method_25303(minecraft.field_1772, "x " + counter.count(), x + 18, y - minecraft.field_1772.field_2000 / 2,
                counter.incomplete() ? 0xFF5555 : 0xFFFFFF);
    }

    private static void renderIndicator(class_332 graphics, class_310 minecraft) {
        class_746 player = minecraft.field_1724;
        LinearClientConfig.Display config = Constants.CLIENT_CONFIG.display;
        if (config.hideIndicator || BlockSource.drawingHand(player) == null) return;
        // Hidden while the chat is open.
        if (minecraft.field_1755 instanceof class_408) return;

        class_327 font = minecraft.field_1772;
        boolean building = LinearState.Client.building;
        // Two lines: mode and building state.
        class_2561 mode = class_2561.method_43469("linear.hud.mode",
                class_2561.method_43471(LinearState.Client.mode.translationKey()));
        class_2561 state = class_2561.method_43469("linear.hud.building", class_2561.method_43471(
                building ? "linear.hud.on" : "linear.hud.off")
                .method_27692(building ? class_124.field_1060 : class_124.field_1061));
        int x = config.indicatorX;
        // Measured up from the bottom edge: two lines plus a 2-pixel gap. Example: height 240,
        // indicatorY 10 and font height 9 give y 210 for the mode line and 221 for the state line.
        int y = graphics.method_51443() - config.indicatorY - 2 * font.field_2000 - 2;
        // The mode line is drawn grey while building is off.
        graphics.method_27535(font, mode, x, y, building ? 0xFFFFFF : 0xA0A0A0);
        graphics.method_27535(font, state, x, y + font.field_2000 + 2, 0xFFFFFF);
    }
}
