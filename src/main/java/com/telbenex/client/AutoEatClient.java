/*
 * Sets up the client side by registering an R key binding, the chat commands and the HUD, which
 * all share one AutoEatManager. It then drives that manager at the end of every client tick. Each
 * tick first handles queued key presses, flipping and saving the enabled flag and resetting the
 * manager when the flag turns off. Next it resets a manager that is still eating while disabled,
 * and finally it calls tick. The static getters give other code the key binding and the manager.
 */
package com.telbenex.client;

import com.telbenex.AutoEatMod;
import com.telbenex.config.AutoEatConfig;
import com.telbenex.food.AutoEatManager;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class AutoEatClient implements ClientModInitializer {
	private static final KeyMapping.Category AUTOEAT_CATEGORY = KeyMapping.Category.register(
			Identifier.fromNamespaceAndPath(AutoEatMod.MOD_ID, "autoeat"));

	private static KeyMapping toggleKey;
	private static final AutoEatManager autoEatManager = new AutoEatManager();

	@Override
	public void onInitializeClient() {
		toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.autoeat.toggle",
				InputConstants.Type.KEYSYM,
				GLFW.GLFW_KEY_R,
				AUTOEAT_CATEGORY
		));

		AutoEatCommands.register(autoEatManager);
		AutoEatHud.register(autoEatManager);

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// consumeClick returns true once per queued press, so two presses within one tick
			// toggle twice and leave the flag where it started.
			while (toggleKey.consumeClick()) {
				AutoEatConfig config = AutoEatConfig.get();
				config.enabled = !config.enabled;
				AutoEatConfig.save();

				if (client.player != null) {
					String status = config.enabled ? "AutoEat Enabled" : "AutoEat Disabled";
					client.player.sendSystemMessage(Component.literal("§a[AutoEat] §f" + status));
					AutoEatMod.LOGGER.info("[AutoEat] Toggled: {}", status);
				}

				if (!config.enabled) {
					autoEatManager.reset(client);
				}
			}

			AutoEatConfig config = AutoEatConfig.get();
			// This catches a disabled flag set by anything other than the key, so the manager is
			// reset even in ticks with no key press.
			if (!config.enabled && autoEatManager.isEating()) {
				autoEatManager.reset(client);
			}

			autoEatManager.tick(client);
		});

		AutoEatMod.LOGGER.info("AutoEat client initialized. Press R to toggle. Use /autoeat for HUD and settings.");
	}

	/**
	 * Returns null until onInitializeClient has registered the binding.
	 */
	public static KeyMapping getToggleKey() {
		return toggleKey;
	}

	public static AutoEatManager getManager() {
		return autoEatManager;
	}
}
