// Stand-in for the Fabric API (not the real library): drawing on the HUD.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (graphics, counter) ->
            listeners.forEach(l -> l.onHudRender(graphics, counter)));

    void onHudRender(class_332 graphics, class_9779 tickCounter);
}
