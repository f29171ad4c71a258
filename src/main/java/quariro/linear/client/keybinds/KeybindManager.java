/*
 * Declares two key bindings that share one category string, with G and V as their default keys,
 * and collects both in ALL.
 */
package quariro.linear.client.keybinds;

import java.util.List;

import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

/**
 * Keybinds for switching the build mode and toggling building.
 */
public class KeybindManager {

	public static final String CATEGORY = "key.linear.category";

	public static final class_304 SWITCH_MODE = new class_304("key.linear.switch_mode", GLFW.GLFW_KEY_G, CATEGORY);

	public static final class_304 TOGGLE_BUILDING = new class_304("key.linear.toggle_building", GLFW.GLFW_KEY_V, CATEGORY);

	/**
	 * Built with List.of, so ALL is an unmodifiable list in declaration order.
	 */
	public static final List<class_304> ALL = List.of(SWITCH_MODE, TOGGLE_BUILDING);

}
