/*
 * Holds the AutoEat settings as one shared instance, stored as pretty-printed JSON in the Fabric
 * config directory. load replaces the instance from the file, or writes a default file when none
 * exists. save writes the current instance back. Both run clampValues, so the rest of the mod sees
 * values in range. shouldTriggerEat turns the hunger and saturation settings into the decision to
 * start eating.
 */
package com.telbenex.config;

import com.telbenex.AutoEatMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class AutoEatConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("autoeat.json");

    /**
     * Reassigned by load, so an object fetched from get before a reload keeps the old values.
     */
    private static AutoEatConfig INSTANCE = new AutoEatConfig();

    public boolean enabled = true;
    /** Start eating when hunger (food level) is <= this value. */
    public int hungerThreshold = 14;
    /** Stop eating when hunger reaches this value. */
    public int hungerTarget = 20;
    public int cooldownTicks = 20;
    /** When true, only consider food already on the hotbar. */
    public boolean hotbarOnly = false;
    public boolean debugLogging = false;
    public int maxEatsPerActivation = 20;
    public boolean cooldownAfterUseEnds = true;
    /** Food ordering mode, 1 to 3. */
    public int foodPriority = 1;
    /** Item ids in order for custom priority, e.g. minecraft:cooked_beef. */
    public List<String> customFoodPriority = new ArrayList<>();
    public boolean showHud = true;
    public boolean eatHarmfulFood = true;
    /**
     * 1 = empty hotbar (default).
     * 2 = replace held hotbar item.
     * 3 = offhand.
     */
    public int foodPlacement = 1;
    /**
     * Eat when saturation level is below this value AND hunger is not full (< 20).
     * Set to 0 to disable (default).
     */
    public float saturationThreshold = 0.0f;
    /** Abort and pause eating while in combat. */
    public boolean combatSafety = true;
    /** Eat a golden apple when health drops below this value. */
    public float gappleHealthThreshold = 10.0f;

    public static AutoEatConfig get() {
        return INSTANCE;
    }

    /**
     * Returns true when food is at or below hungerThreshold. It also returns true when the
     * saturation rule is on, food is below 20 and saturation is under its threshold. Example with
     * threshold 14 and saturationThreshold 3: food 17 with saturation 2.5 triggers, but food 20
     * with saturation 0 does not.
     */
    public boolean shouldTriggerEat(int currentFood, float currentSaturation) {
        if (currentFood <= hungerThreshold) return true;

        if (saturationThreshold > 0 && currentFood < 20) {
            if (currentSaturation < saturationThreshold) {
                return true;
            }
        }
        return false;
    }

    public FoodPlacement getFoodPlacement() {
        return FoodPlacement.fromId(foodPlacement);
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                // Gson creates the object through the default constructor, so keys missing from
                // the file keep their field defaults; an empty file yields null, which is handled
                // just below.
                INSTANCE = GSON.fromJson(json, AutoEatConfig.class);
                if (INSTANCE == null) {
                    INSTANCE = new AutoEatConfig();
                }
                // An explicit null in the file overrides the initializer, so the list is recreated
                // here.
                if (INSTANCE.customFoodPriority == null) {
                    INSTANCE.customFoodPriority = new ArrayList<>();
                }
                clampValues(INSTANCE);
                AutoEatMod.LOGGER.info("AutoEat config loaded.");
            } catch (IOException | JsonParseException e) {
                AutoEatMod.LOGGER.error("Failed to load AutoEat config, using defaults.", e);
                INSTANCE = new AutoEatConfig();
            }
        } else {
            INSTANCE = new AutoEatConfig();
            // On a first run the defaults are written out, which creates the file.
            save();
        }
    }

    public static void save() {
        try {
            // Clamping before serializing means the written file holds only in-range values.
            clampValues(INSTANCE);
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(INSTANCE));
            if (INSTANCE.debugLogging) {
                AutoEatMod.LOGGER.info("AutoEat config saved.");
            }
        } catch (IOException e) {
            AutoEatMod.LOGGER.error("Failed to save AutoEat config.", e);
        }
    }

    /**
     * Forces each numeric setting into range and keeps the threshold below the target. A threshold
     * of 20 with a target of 20 becomes 19, while a target clamped to 1 leaves the threshold at 1.
     * Priority and placement ids end up between 1 and 3; saturation and the golden apple health
     * limit end up between 0 and 20.
     */
    private static void clampValues(AutoEatConfig config) {
        config.hungerTarget = Math.max(1, Math.min(20, config.hungerTarget));
        config.hungerThreshold = Math.max(1, Math.min(20, config.hungerThreshold));
        if (config.hungerThreshold >= config.hungerTarget) {
            config.hungerThreshold = Math.max(1, config.hungerTarget - 1);
        }
        config.cooldownTicks = Math.max(0, config.cooldownTicks);
        config.maxEatsPerActivation = Math.max(1, config.maxEatsPerActivation);
        config.foodPriority = Math.max(1, Math.min(3, config.foodPriority));
        config.foodPlacement = Math.max(1, Math.min(3, config.foodPlacement));
        config.saturationThreshold = Math.max(0, Math.min(20, config.saturationThreshold));
        config.gappleHealthThreshold = Math.max(0, Math.min(20, config.gappleHealthThreshold));
    }
}
