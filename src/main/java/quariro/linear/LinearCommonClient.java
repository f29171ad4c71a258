/*
 * Client-side helpers: getPlayer returns the client's local player, null when there is none, and
 * showModeUnlocked queues a ModeUnlockedToast for the given mode.
 */
package quariro.linear;

import net.minecraft.class_310;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

import quariro.linear.build.BuildMode;
import quariro.linear.client.ModeUnlockedToast;

public class LinearCommonClient
{
    @Nullable
    public static class_746 getPlayer()
    {
        return class_310.method_1551().field_1724;
    }

    public static void showModeUnlocked(BuildMode mode)
    {
        class_310.method_1551().method_1566().method_1999(new ModeUnlockedToast(mode));
    }

}
