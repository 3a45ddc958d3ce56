/*
 * Defines the client-only /autoeat command tree, plus a chat hook that makes typing .autoeat act
 * the same way. Each subcommand handler edits the shared AutoEatConfig instance, calls save, and
 * echoes the result with a green [AutoEat] prefix through feedback. The bare command prints the
 * whole status instead. register is given the manager, but only the status output reads it, to
 * show whether eating is in progress. All other handlers work on the config alone.
 */
package com.telbenex.client;

import com.telbenex.config.AutoEatConfig;
import com.telbenex.config.FoodPlacement;
import com.telbenex.food.AutoEatManager;
import com.telbenex.food.FoodScanner;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Holds static members only; the private constructor prevents instances.
 */
public final class AutoEatCommands {
	private AutoEatCommands() {
	}

	public static void register(AutoEatManager manager) {
		// Brigadier enforces these ranges before any setter runs: threshold and target 1–20,
		// cooldown 0–200, maxeats 1–100, saturation and gapple 0–20. The food words
		// best/worst/custom store 1/2/3, and the place words empty/held/offhand store 1/2/3.
		// Threshold and target are set separately, and saving then keeps the threshold below the
		// target.
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
			// Each executes lambda returns its handler's int as the command result: 1 on success,
			// or 0 when add rejects an item name.
			dispatcher.register(
				ClientCommands.literal("autoeat")
					.executes(ctx -> showStatus(ctx.getSource(), manager))
					.then(ClientCommands.literal("threshold")
						.then(ClientCommands.argument("value", IntegerArgumentType.integer(1, 20))
							.executes(ctx -> setThreshold(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "value")))))
					.then(ClientCommands.literal("target")
						.then(ClientCommands.argument("value", IntegerArgumentType.integer(1, 20))
							.executes(ctx -> setTarget(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "value")))))
					.then(ClientCommands.literal("food")
						.then(ClientCommands.literal("best")
							.executes(ctx -> setFoodPriority(ctx.getSource(), 1)))
						.then(ClientCommands.literal("worst")
							.executes(ctx -> setFoodPriority(ctx.getSource(), 2)))
						.then(ClientCommands.literal("custom")
							.executes(ctx -> setFoodPriority(ctx.getSource(), 3))))
					.then(ClientCommands.literal("place")
						.then(ClientCommands.literal("empty")
							.executes(ctx -> setFoodPlacement(ctx.getSource(), 1)))
						.then(ClientCommands.literal("held")
							.executes(ctx -> setFoodPlacement(ctx.getSource(), 2)))
						.then(ClientCommands.literal("offhand")
							.executes(ctx -> setFoodPlacement(ctx.getSource(), 3))))
					.then(ClientCommands.literal("add")
						.then(ClientCommands.argument("item", StringArgumentType.greedyString())
							.executes(ctx -> addCustomFood(ctx.getSource(), StringArgumentType.getString(ctx, "item")))))
					.then(ClientCommands.literal("clear")
						.executes(ctx -> clearCustomFood(ctx.getSource())))
					.then(ClientCommands.literal("hotbaronly")
						.then(ClientCommands.argument("value", BoolArgumentType.bool())
							.executes(ctx -> setHotbarOnly(ctx.getSource(), BoolArgumentType.getBool(ctx, "value")))))
					.then(ClientCommands.literal("hud")
						.executes(ctx -> toggleHud(ctx.getSource()))
						.then(ClientCommands.argument("on", BoolArgumentType.bool())
							.executes(ctx -> setHud(ctx.getSource(), BoolArgumentType.getBool(ctx, "on")))))
					.then(ClientCommands.literal("cooldown")
						.then(ClientCommands.argument("ticks", IntegerArgumentType.integer(0, 200))
							.executes(ctx -> setCooldown(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "ticks")))))
					.then(ClientCommands.literal("maxeats")
						.then(ClientCommands.argument("value", IntegerArgumentType.integer(1, 100))
							.executes(ctx -> setMaxEats(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "value")))))
					.then(ClientCommands.literal("debug")
						.then(ClientCommands.argument("value", BoolArgumentType.bool())
							.executes(ctx -> setDebug(ctx.getSource(), BoolArgumentType.getBool(ctx, "value")))))
					.then(ClientCommands.literal("harmful")
						.then(ClientCommands.argument("value", BoolArgumentType.bool())
							.executes(ctx -> setEatHarmful(ctx.getSource(), BoolArgumentType.getBool(ctx, "value")))))
					.then(ClientCommands.literal("saturation")
						.then(ClientCommands.argument("value", FloatArgumentType.floatArg(0, 20))
							.executes(ctx -> setSaturation(ctx.getSource(), FloatArgumentType.getFloat(ctx, "value")))))
					.then(ClientCommands.literal("combat")
						.then(ClientCommands.argument("value", BoolArgumentType.bool())
							.executes(ctx -> setCombatSafety(ctx.getSource(), BoolArgumentType.getBool(ctx, "value")))))
					.then(ClientCommands.literal("gapple")
						.then(ClientCommands.argument("value", FloatArgumentType.floatArg(0, 20))
							.executes(ctx -> setGappleHealth(ctx.getSource(), FloatArgumentType.getFloat(ctx, "value")))))
			);
		});

		// Chat messages starting with ".autoeat" run the client command instead of being sent
		ClientSendMessageEvents.ALLOW_CHAT.register(message -> {
			// Requiring a space after the word keeps messages such as .autoeatx going to chat as
			// normal; returning true lets the message be sent.
			if (!(message.equals(".autoeat") || message.startsWith(".autoeat "))) {
				return true;
			}

			// Removing the leading dot gives the text the dispatcher expects, so ".autoeat
			// threshold 6" becomes "autoeat threshold 6".
			String command = message.substring(1);
			Minecraft client = Minecraft.getInstance();
			// With no connection there is no command source, so the message is dropped without any
			// reply but is still kept out of chat.
			if (client.getConnection() != null) {
				// The cast depends on Fabric's client command source being the connection's
				// suggestions provider, which gives handlers sendFeedback and sendError.
				FabricClientCommandSource source = (FabricClientCommandSource) client.getConnection().getSuggestionsProvider();
				CommandDispatcher<FabricClientCommandSource> dispatcher = ClientCommands.getActiveDispatcher();
				if (dispatcher != null) {
					// A parse failure, such as "threshold 25" outside 1–20, arrives as
					// CommandSyntaxException and is shown with its own message. Any other
					// exception gets an "Error: " prefix, so nothing escapes the chat hook.
					try {
						dispatcher.execute(command, source);
					} catch (CommandSyntaxException e) {
						source.sendError(Component.literal(e.getMessage()));
					} catch (Exception e) {
						source.sendError(Component.literal("Error: " + e.getMessage()));
					}
				}
			}
			// Returning false cancels the chat send for every matched message, even when no
			// dispatcher was found and nothing ran.
			return false;
		});
	}

	/**
	 * Prints a snapshot of the config, so it reflects the stored values rather than anything the
	 * manager computes.
	 */
	private static int showStatus(FabricClientCommandSource source, AutoEatManager manager) {
		AutoEatConfig config = AutoEatConfig.get();
		source.sendFeedback(Component.literal("--- AutoEat ---").withStyle(ChatFormatting.GOLD));
		// The Enabled line is green when on and red when off.
		source.sendFeedback(Component.literal("Enabled: " + (config.enabled ? "ON" : "OFF") + " (toggle: R)")
			.withStyle(config.enabled ? ChatFormatting.GREEN : ChatFormatting.RED));
		source.sendFeedback(Component.literal("Eat at hunger " + config.hungerThreshold + " or below | Stop at " + config.hungerTarget));
		source.sendFeedback(Component.literal("Food order: " + FoodScanner.describeFoodPriority(config.foodPriority)));
		source.sendFeedback(Component.literal("Food placement: " + FoodPlacement.describe(config.foodPlacement)));
		source.sendFeedback(Component.literal("Hotbar only: " + (config.hotbarOnly ? "yes" : "no")
			+ " | Eat harmful food: " + (config.eatHarmfulFood ? "yes" : "no")));
		source.sendFeedback(Component.literal("Cooldown: " + config.cooldownTicks + " ticks"
			+ " | Max eats: " + config.maxEatsPerActivation + " | HUD: " + (config.showHud ? "on" : "off")));
		source.sendFeedback(Component.literal("Saturation threshold: " + config.saturationThreshold
			+ " | Combat safety: " + (config.combatSafety ? "on" : "off")
			+ " | Gapple health: " + config.gappleHealthThreshold));
		// The custom list is printed only while food order 3 (custom) is selected, because
		// otherwise it has no effect on the order shown.
		if (config.foodPriority == 3) {
			source.sendFeedback(Component.literal("Custom foods: " + FoodScanner.describePriorityList(config)));
		}
		source.sendFeedback(Component.literal("Eating now: " + manager.isEating()).withStyle(ChatFormatting.DARK_GRAY));
		source.sendFeedback(Component.literal(
			"Commands: threshold, target, food, place, add, clear, hotbaronly, hud, cooldown, maxeats, debug, harmful, saturation, combat, gapple"
		).withStyle(ChatFormatting.DARK_GRAY));
		return 1;
	}

	private static int setThreshold(FabricClientCommandSource source, int value) {
		AutoEatConfig config = AutoEatConfig.get();
		config.hungerThreshold = value;
		AutoEatConfig.save();
		// Reads the field back after save instead of printing the argument, so the message shows
		// the value actually stored.
		feedback(source, "Eat when hunger is " + config.hungerThreshold + " or below");
		return 1;
	}

	private static int setTarget(FabricClientCommandSource source, int value) {
		AutoEatConfig config = AutoEatConfig.get();
		config.hungerTarget = value;
		AutoEatConfig.save();
		// Like setThreshold, this echoes the stored field after save rather than the raw argument.
		feedback(source, "Stop eating at hunger " + config.hungerTarget);
		return 1;
	}

	private static int setFoodPriority(FabricClientCommandSource source, int value) {
		AutoEatConfig config = AutoEatConfig.get();
		config.foodPriority = value;
		AutoEatConfig.save();
		// Uses the same FoodScanner description as the status screen, so both show identical
		// wording for 1, 2 and 3.
		feedback(source, "Food order: " + FoodScanner.describeFoodPriority(value));
		return 1;
	}

	private static int setFoodPlacement(FabricClientCommandSource source, int value) {
		AutoEatConfig config = AutoEatConfig.get();
		config.foodPlacement = value;
		AutoEatConfig.save();
		feedback(source, "Food placement: " + FoodPlacement.describe(value));
		return 1;
	}

	/**
	 * Rejects the input when FoodScanner.parseItemId returns null, returning 0 and leaving the
	 * config unchanged and unsaved.
	 */
	private static int addCustomFood(FabricClientCommandSource source, String item) {
		// Trimming makes " rotten_flesh " and "rotten_flesh" the same entry, both for validation
		// and for the duplicate check.
		String trimmed = item.trim();
		if (FoodScanner.parseItemId(trimmed) == null) {
			feedback(source, "Invalid item. Example: /autoeat add rotten_flesh");
			return 0;
		}

		AutoEatConfig config = AutoEatConfig.get();
		// Only an exact trimmed string counts as a duplicate; adding the same text a second time
		// stores nothing new but still succeeds.
		if (!config.customFoodPriority.contains(trimmed)) {
			config.customFoodPriority.add(trimmed);
		}
		// Adding a food always switches the order to custom (3), so the list takes effect at once,
		// even when the entry was already present.
		config.foodPriority = 3;
		AutoEatConfig.save();
		feedback(source, "Added " + trimmed + " (food order set to 3)");
		return 1;
	}

	private static int clearCustomFood(FabricClientCommandSource source) {
		// Empties the list but leaves foodPriority alone, so order 3 can remain selected with no
		// entries.
		AutoEatConfig.get().customFoodPriority.clear();
		AutoEatConfig.save();
		feedback(source, "Cleared custom food list");
		return 1;
	}

	private static int setHotbarOnly(FabricClientCommandSource source, boolean value) {
		AutoEatConfig.get().hotbarOnly = value;
		AutoEatConfig.save();
		feedback(source, "Hotbar only: " + (value ? "on" : "off"));
		return 1;
	}

	private static int setCooldown(FabricClientCommandSource source, int ticks) {
		AutoEatConfig config = AutoEatConfig.get();
		config.cooldownTicks = ticks;
		// The flag follows the tick count, so 40 turns cooldownAfterUseEnds on and 0 turns it off.
		config.cooldownAfterUseEnds = ticks > 0;
		AutoEatConfig.save();
		feedback(source, "Cooldown: " + ticks + " ticks after each eat");
		return 1;
	}

	private static int setMaxEats(FabricClientCommandSource source, int value) {
		AutoEatConfig.get().maxEatsPerActivation = value;
		AutoEatConfig.save();
		feedback(source, "Max eats per activation: " + value);
		return 1;
	}

	private static int setDebug(FabricClientCommandSource source, boolean value) {
		AutoEatConfig.get().debugLogging = value;
		AutoEatConfig.save();
		feedback(source, "Debug logging: " + (value ? "on" : "off"));
		return 1;
	}

	private static int setEatHarmful(FabricClientCommandSource source, boolean value) {
		AutoEatConfig.get().eatHarmfulFood = value;
		AutoEatConfig.save();
		feedback(source, "Eat rotten flesh / harmful food: " + (value ? "on" : "off"));
		return 1;
	}

	private static int setSaturation(FabricClientCommandSource source, float value) {
		AutoEatConfig config = AutoEatConfig.get();
		// The argument is a float, so fractional values such as 2.5 are stored as given.
		config.saturationThreshold = value;
		AutoEatConfig.save();
		feedback(source, "Eat when saturation is " + value + " or below");
		return 1;
	}

	private static int setCombatSafety(FabricClientCommandSource source, boolean value) {
		AutoEatConfig config = AutoEatConfig.get();
		config.combatSafety = value;
		AutoEatConfig.save();
		feedback(source, "Combat safety: " + (value ? "on" : "off"));
		return 1;
	}

	private static int setGappleHealth(FabricClientCommandSource source, float value) {
		AutoEatConfig config = AutoEatConfig.get();
		// Stores a health value from 0 to 20; the HUD and status output show it unrounded.
		config.gappleHealthThreshold = value;
		AutoEatConfig.save();
		feedback(source, "Auto-eat Golden Apples below " + value + " health");
		return 1;
	}

	private static int toggleHud(FabricClientCommandSource source) {
		// Inverts the current showHud and passes it to setHud, so a toggle goes through the same
		// save and message path as an explicit value.
		return setHud(source, !AutoEatConfig.get().showHud);
	}

	private static int setHud(FabricClientCommandSource source, boolean show) {
		AutoEatConfig.get().showHud = show;
		AutoEatConfig.save();
		feedback(source, "HUD: " + (show ? "on" : "off"));
		return 1;
	}

	/**
	 * Builds a two-part message: a green "[AutoEat] " prefix followed by the text in white.
	 */
	private static void feedback(FabricClientCommandSource source, String message) {
		source.sendFeedback(Component.literal("[AutoEat] ").withStyle(ChatFormatting.GREEN)
			.append(Component.literal(message).withStyle(ChatFormatting.WHITE)));
	}
}
