/*
 * Client entry point: registers every keybind in KeybindManager.ALL, runs LinearInput at the end
 * of each client tick, draws LinePreview after translucent world rendering with that frame's
 * matrix stack and camera, and draws ModeHud on the HUD while ignoring the delta tracker.
 */
package quariro.linear;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import quariro.linear.client.LinePreview;
import quariro.linear.client.LinearInput;
import quariro.linear.client.ModeHud;
import quariro.linear.client.keybinds.KeybindManager;

public class LinearFabricClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {

		KeybindManager.ALL.forEach(KeyBindingHelper::registerKeyBinding);
		ClientTickEvents.END_CLIENT_TICK.register(LinearInput::onClientTick);
		WorldRenderEvents.AFTER_TRANSLUCENT.register(context ->
				LinePreview.render(context.matrixStack(), context.camera()));
		HudRenderCallback.EVENT.register((graphics, deltaTracker) -> ModeHud.render(graphics));

	}
}
