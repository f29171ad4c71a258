/*
 * Builds a Brigadier command tree rooted at "linear" whose branches edit the per-player
 * LinearPlayerData returned by LinearState.data. The mode enable, disable and reset branches
 * rewrite a player's allowed-mode set. The limits branches set or clear Optional overrides, and
 * info reads the effective values back through LinearSettings.of. Each action resolves its
 * targets, changes or reads their data, sends a feedback message to the source and returns the
 * number of players. Enabling a mode that was not yet allowed sends ClientboundModeUnlockedPacket
 * to that player. Whenever the allowed set shrinks or is reset, a current mode that is no longer
 * allowed is replaced through BuildMode.next.
 */
package quariro.linear.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quariro.linear.build.BuildMode;
import quariro.linear.build.LinearState;
import quariro.linear.data.LinearPlayerData;
import quariro.linear.data.LinearSettings;
import quariro.linear.networking.clientbound.ClientboundModeUnlockedPacket;
import quariro.linear.platform.Services;

/**
 * {@code /linear ...} — allow/deny build modes per player, adjust the
 * personal block-count and distance limits, manage the reach and
 * mid-air-building permissions, and inspect a player's state.
 */
public final class LinearCommand {

	/**
	 * Pseudo mode name accepted in place of a single mode; it is matched case-insensitively in
	 * parseModes and offered as a suggestion next to the real mode names.
	 */
	private static final String ALL = "all";

	/**
	 * Raised by parseModes when the word is neither ALL nor a name BuildMode.byName resolves; the
	 * rejected name is passed into the translated message.
	 */
	private static final DynamicCommandExceptionType UNKNOWN_MODE = new DynamicCommandExceptionType(name -> class_2561.method_43469("commands.linear.unknown_mode", name));

	/**
	 * Never instantiated; every member is static.
	 */
	private LinearCommand() {
	}

	public static void register(CommandDispatcher<class_2168> dispatcher) {
		// Brigadier checks the argument ranges at parse time (maxBlocks 1 to 4096, maxDistance 1
		// to 256, reach 1 to 64), so the setter lambdas only ever receive in-range values.
		dispatcher.register(class_2170.method_9247("linear")
				.requires(source -> source.method_9259(2))

				// --- allowed modes ------------------------------------------------
				.then(class_2170.method_9247("mode")
						.then(class_2170.method_9247("enable")
								.then(class_2170.method_9244("targets", class_2186.method_9308())
										.then(modeArgument().executes(context -> changeModes(context, true)))))
						.then(class_2170.method_9247("disable")
								.then(class_2170.method_9244("targets", class_2186.method_9308())
										.then(modeArgument().executes(context -> changeModes(context, false)))))
						.then(class_2170.method_9247("reset")
								.then(class_2170.method_9244("targets", class_2186.method_9308())
										.executes(LinearCommand::resetModes))))

				// --- per-player limit overrides -----------------------------------
				.then(class_2170.method_9247("limits")
						.then(class_2170.method_9247("reset")
								.then(class_2170.method_9244("targets", class_2186.method_9308()).executes(LinearCommand::resetLimits)))
						.then(class_2170.method_9244("targets", class_2186.method_9308())
								.then(class_2170.method_9247("maxBlocks")
										.then(class_2170.method_9244("value", IntegerArgumentType.integer(1, 4096))
												.executes(context -> setLimit(context, "maxBlocks", data -> data.maxBlocks = Optional.of(IntegerArgumentType.getInteger(context, "value"))))))
								.then(class_2170.method_9247("maxDistance")
										.then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(1D, 256D))
												.executes(context -> setLimit(context, "maxDistance", data -> data.maxDistance = Optional.of(DoubleArgumentType.getDouble(context, "value"))))))
								.then(gameModeLimit("reach", DoubleArgumentType.doubleArg(1D, 64D), (data, context, creative) -> {
									// Read inside the lambda, so it comes from the context of the
									// current invocation; the creative flag depends on which
									// literal gameModeLimit put this branch under.
									double value = DoubleArgumentType.getDouble(context, "value");
									if (creative) data.reachCreative = Optional.of(value);
									else data.reachSurvival = Optional.of(value);
								}))
								.then(gameModeLimit("midair", BoolArgumentType.bool(), (data, context, creative) -> {
									// Same pattern as reach, but it stores a boolean override for
									// the selected game mode.
									boolean value = BoolArgumentType.getBool(context, "value");
									if (creative) data.midairCreative = Optional.of(value);
									else data.midairSurvival = Optional.of(value);
								}))))

				// --- inspection ----------------------------------------------------
				.then(class_2170.method_9247("info")
						.then(class_2170.method_9244("target", class_2186.method_9305())
								.executes(LinearCommand::info))));
	}

	// --- argument builders --------------------------------------------------------

	private static ArgumentBuilder<class_2168, ?> modeArgument() {
		// Suggestions are each BuildMode's method_15434 string plus "all", but the argument
		// accepts any single word, so an unknown name is only rejected later, in parseModes.
		return class_2170.method_9244("mode", StringArgumentType.word())
				.suggests((context, builder) -> class_2172.method_9264(
						Stream.concat(Arrays.stream(BuildMode.values()).map(BuildMode::method_15434), Stream.of(ALL)), builder));
	}

	/**
	 * Produces "<name> survival <value>" and "<name> creative <value>" branches that share one
	 * argument type and setter; for example "reach creative 8" calls the setter with
	 * creative=true, and setLimit reports "reach".
	 */
	private static ArgumentBuilder<class_2168, ?> gameModeLimit(String name, ArgumentType<?> type, GameModeSetter setter) {
		return class_2170.method_9247(name)
				.then(class_2170.method_9247("survival").then(class_2170.method_9244("value", type).executes(context -> setLimit(context, name, data -> setter.set(data, context, false)))))
				.then(class_2170.method_9247("creative").then(class_2170.method_9244("value", type).executes(context -> setLimit(context, name, data -> setter.set(data, context, true)))));
	}

	// --- actions ------------------------------------------------------------------

	private static Set<BuildMode> parseModes(CommandContext<class_2168> context) throws CommandSyntaxException {
		String name = StringArgumentType.getString(context, "mode");
		// "all" in any case, such as "ALL", selects every BuildMode.
		if (name.equalsIgnoreCase(ALL)) return EnumSet.allOf(BuildMode.class);
		// Any other name yields a one-element set, or fails the whole command before any player is
		// touched.
		return EnumSet.of(BuildMode.byName(name).orElseThrow(() -> UNKNOWN_MODE.create(name)));
	}

	private static int changeModes(CommandContext<class_2168> context, boolean enable) throws CommandSyntaxException {
		Set<BuildMode> changed = parseModes(context);
		Collection<class_3222> players = class_2186.method_9312(context, "targets");

		for (class_3222 player : players) {
			LinearPlayerData data = LinearState.data(player);
			// Copies the effective set into a fresh mutable EnumSet, so the set returned by
			// LinearSettings.of is never edited in place.
			Set<BuildMode> modes = EnumSet.noneOf(BuildMode.class);
			modes.addAll(LinearSettings.of(data).modes());

			for (BuildMode mode : changed) {
				if (enable) {
					// add returns false for a mode that is already allowed, so the unlock packet
					// goes out only for newly added modes; re-enabling an allowed mode sends
					// nothing.
					if (modes.add(mode)) Services.PLATFORM.sendPacketToPlayer(new ClientboundModeUnlockedPacket(mode), player);
				} else {
					// Removing a mode that is not in the set has no effect.
					modes.remove(mode);
				}
			}

			// Stores an explicit override even when nothing changed; only resetModes sets it back
			// to Optional.empty().
			data.modes = Optional.of(modes);
			// When the current mode was just disabled, it moves to another through next(modes);
			// for example "disable all" leaves modes empty before next is called.
			if (!modes.contains(data.mode)) data.mode = data.mode.next(modes);
		}

		// Names come from the parsed set, so "all" is reported as the full list of modes rather
		// than the word "all".
		List<String> names = changed.stream().map(BuildMode::method_15434).toList();
		context.getSource().method_9226(() -> enable
				? class_2561.method_43469("commands.linear.mode.enabled", String.join(", ", names), players.size())
				: class_2561.method_43469("commands.linear.mode.disabled", String.join(", ", names), players.size()), true);

		return players.size();
	}

	/**
	 * Clearing the override makes the player fall back to LinearSettings.configModes, which is
	 * also used here to repair the current mode; no unlock packets are sent, even for modes the
	 * config newly allows.
	 */
	private static int resetModes(CommandContext<class_2168> context) throws CommandSyntaxException {
		Collection<class_3222> players = class_2186.method_9312(context, "targets");

		for (class_3222 player : players) {
			LinearPlayerData data = LinearState.data(player);
			data.modes = Optional.empty();
			Set<BuildMode> modes = LinearSettings.configModes();
			if (!modes.contains(data.mode)) data.mode = data.mode.next(modes);
		}

		context.getSource().method_9226(() -> class_2561.method_43469("commands.linear.mode.reset", players.size()), true);
		return players.size();
	}

	/**
	 * Applies one setter to each target's data; name appears only in the feedback message. The
	 * setter reads its own value argument, so this method works for int, double and boolean limits
	 * alike.
	 */
	private static int setLimit(CommandContext<class_2168> context, String name, Consumer<LinearPlayerData> setter) throws CommandSyntaxException {
		Collection<class_3222> players = class_2186.method_9312(context, "targets");
		for (class_3222 player : players) setter.accept(LinearState.data(player));
		context.getSource().method_9226(() -> class_2561.method_43469("commands.linear.limits.set", name, players.size()), true);
		return players.size();
	}

	private static int resetLimits(CommandContext<class_2168> context) throws CommandSyntaxException {
		Collection<class_3222> players = class_2186.method_9312(context, "targets");
		for (class_3222 player : players) LinearState.data(player).resetLimits();
		context.getSource().method_9226(() -> class_2561.method_43469("commands.linear.limits.reset", players.size()), true);
		return players.size();
	}

	/**
	 * The building flag and current mode come straight from the data, while the limits and allowed
	 * modes come from LinearSettings.of(data).
	 */
	private static int info(CommandContext<class_2168> context) throws CommandSyntaxException {
		class_3222 player = class_2186.method_9315(context, "target");
		LinearPlayerData data = LinearState.data(player);
		var settings = LinearSettings.of(data);

		// Joins mode names with ", " (for example "a, b"), or prints "-" when no mode is allowed.
		String modes = settings.modes().stream().map(BuildMode::method_15434).reduce((a, b) -> a + ", " + b).orElse("-");

		context.getSource().method_9226(() -> class_2561.method_43469("commands.linear.info",
				player.method_5476(),
				data.building,
				data.mode.method_15434(),
				modes,
				settings.maxBlocks(),
				settings.maxDistance(),
				settings.reachSurvival(),
				settings.reachCreative(),
				settings.midairSurvival(),
				settings.midairCreative()), false);

		// Always 1, because exactly one player is inspected.
		return 1;
	}

	/**
	 * Lets gameModeLimit share one setter for each property across its survival and creative
	 * branches; the setter reads the value argument from the context itself.
	 */
	@FunctionalInterface
	private interface GameModeSetter {
		void set(LinearPlayerData data, CommandContext<class_2168> context, boolean creative);
	}

}
