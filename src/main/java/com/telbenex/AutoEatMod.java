/*
 * Loads the AutoEat settings when the mod initializes, then logs a startup message through the
 * shared logger that other classes also use.
 */
package com.telbenex;

import com.telbenex.config.AutoEatConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoEatMod implements ModInitializer {
	public static final String MOD_ID = "autoeat";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		AutoEatConfig.load();
		LOGGER.info("AutoEat mod initialized!");
	}
}
