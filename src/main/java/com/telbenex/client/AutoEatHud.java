/*
 * Draws a small text panel near the top-left of the screen. It shows whether AutoEat is on,
 * current hunger against the configured target and threshold, what the manager is doing, and the
 * placement and hotbar settings. register adds the renderer last in the HUD element list. Each
 * frame rereads the config, and the renderer returns early when showHud is off, there is no
 * player, or the game HUD is hidden.
 */
package com.telbenex.client;

import com.telbenex.AutoEatMod;
import com.telbenex.config.AutoEatConfig;
import com.telbenex.config.FoodPlacement;
import com.telbenex.food.AutoEatManager;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class AutoEatHud {
	/**
	 * Makes the diagnostic log in renderTextHud run only on the first render call.
	 */
	private static boolean renderLogged = false;
	private AutoEatHud() {
	}

	public static void register(AutoEatManager manager) {
		HudElementRegistry.addLast(
			Identifier.fromNamespaceAndPath(AutoEatMod.MOD_ID, "hud"),
			(context, tickCounter) -> renderTextHud(context, manager)
		);
	}

	private static void renderTextHud(GuiGraphicsExtractor context, AutoEatManager manager) {
		AutoEatConfig config = AutoEatConfig.get();
		Minecraft client = Minecraft.getInstance();
		// Logs before the showHud check, so the first call is recorded even when the panel is
		// turned off.
		if (!renderLogged) {
			renderLogged = true;
			AutoEatMod.LOGGER.info(
				"[AutoEat] HUD render callback called. showHud={} hudHidden={} playerNull={}",
				config.showHud,
				client != null && client.gui != null && client.gui.hud != null && client.gui.hud.isHidden(),
				client == null || client.player == null
			);
		}
		if (!config.showHud) {
			return;
		}
		if (client == null || client.player == null || client.gui == null || client.gui.hud == null || client.gui.hud.isHidden()) {
			return;
		}

		int food = client.player.getFoodData().getFoodLevel();
		int x = 6;
		int y = 6;
		int line = 0;
		int enabledColor = config.enabled ? 0x55FF55 : 0xFF5555;

		drawLine(context, client, "AutoEat: " + (config.enabled ? "ON" : "OFF"), x, y, line++, enabledColor);
		drawLine(context, client, "Hunger: " + food + " / " + config.hungerTarget + " | Eat at: " + config.hungerThreshold + " or below", x, y, line++, 0xFFFFFF);

		// Order matters here. Eating is checked before disabled, so a manager still eating right
		// after a toggle shows "Eating...". Full means food is at or above the target, e.g. 20
		// with target 20.
		String activity;
		if (manager.isEating()) {
			activity = "Eating...";
		} else if (!config.enabled) {
			activity = "Disabled (press R)";
		} else if (food >= config.hungerTarget) {
			activity = "Full";
		} else {
			activity = "Watching hunger";
		}
		drawLine(context, client, activity, x, y, line++, 0xAAAAAA);
		drawLine(context, client, "Placement: " + FoodPlacement.describe(config.foodPlacement), x, y, line++, 0x888888);

		if (config.hotbarOnly) {
			drawLine(context, client, "Hotbar food only", x, y, line++, 0x888888);
		}
	}

	private static void drawLine(GuiGraphicsExtractor context, Minecraft client, String text, int x, int y, int line, int color) {
		// Keeps the low 24 colour bits and forces alpha to 0xFF, so 0x55FF55 becomes 0xFF55FF55
		// and the text is fully opaque.
		int argb = color & 0xFFFFFF | 0xFF000000;
		context.text(client.font, Component.literal(text), x, y + line * 10, argb, true);
	}
}
