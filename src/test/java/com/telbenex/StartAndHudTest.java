/*
 * Checks config loading and saving, the R toggle and the HUD, each case in a new world with
 * default settings. A missing file gets defaults written at init, and empty or cut-off JSON falls
 * back to defaults. Out-of-range values are clamped on load, R flips enabled and saves it, and the
 * HUD lines follow the current state.
 */
package com.telbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbenex.config.AutoEatConfig;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartAndHudTest {
    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    @Test
    void firstRunWritesDefaultsAndUnreadableFilesGiveDefaults() throws IOException {
        Files.delete(Game.CONFIG);
        new AutoEatMod().onInitialize();
        assertEquals(14, Game.saved().hungerThreshold);

        // Setting the threshold to 3 before each load shows that the load replaced it instead of
        // keeping the old value.
        for (String text : new String[] {"", "{ \"hungerThreshold\": "}) {
            Files.writeString(Game.CONFIG, text);
            AutoEatConfig.get().hungerThreshold = 3;
            AutoEatConfig.load();
            assertEquals(14, AutoEatConfig.get().hungerThreshold, "file: " + text);
        }
    }

    @Test
    void loadedValuesAreClampedWithTheThresholdUnderTheTarget() throws IOException {
        // Target 30 clamps to 20, and the threshold is then held one below it at 19. Negative
        // cooldown and gapple health become 0, placement 9 becomes 3, and a null list becomes
        // empty.
        Files.writeString(Game.CONFIG, "{\"hungerTarget\": 30, \"hungerThreshold\": 25, \"cooldownTicks\": -5,"
                + " \"foodPlacement\": 9, \"customFoodPriority\": null, \"gappleHealthThreshold\": -1}");
        AutoEatConfig.load();
        AutoEatConfig config = AutoEatConfig.get();
        assertEquals(20, config.hungerTarget);
        assertEquals(19, config.hungerThreshold);
        assertEquals(0, config.cooldownTicks);
        assertEquals(3, config.foodPlacement);
        assertTrue(config.customFoodPriority.isEmpty());
        assertEquals(0f, config.gappleHealthThreshold);
    }

    @Test
    void rTogglesSavesAndTellsThePlayer() throws IOException {
        // "key r" only queues a click; the following tick consumes it and prints the message.
        assertTrue(Game.play("key r", "tick").contains("[CHAT] [AutoEat] AutoEat Disabled"));
        assertFalse(AutoEatConfig.get().enabled);
        assertFalse(Game.saved().enabled);

        assertTrue(Game.play("key r", "tick").contains("AutoEat Enabled"));
        assertTrue(Game.saved().enabled);
    }

    @Test
    void hudShowsStateAndNothingWhenTurnedOffOrHidden() {
        String hud = Game.play("hud");
        // By default full hunger reads "Full" in grey, 20 pixels below the title line.
        assertTrue(hud.contains("[HUD] x=6 y=6 #FF55FF55 AutoEat: ON"));
        assertTrue(hud.contains("y=26 #FFAAAAAA Full"));

        // At hunger 16, above the threshold of 14, the HUD reports that it is watching.
        hud = Game.play("food 16", "hud");
        assertTrue(hud.contains("Hunger: 16 / 20 | Eat at: 14 or below"));
        assertTrue(hud.contains("Watching hunger"));

        hud = Game.play("key r", "tick", "hud");
        assertTrue(hud.contains("#FFFF5555 AutoEat: OFF"));
        assertTrue(hud.contains("Disabled (press R)"));

        // F1 hides the HUD, and a second F1 shows it again; with hud set to false nothing is drawn
        // either way.
        assertFalse(Game.play("key f1", "hud").contains("[HUD]"));
        assertFalse(Game.play("key f1", "chat /autoeat hud false", "hud").contains("[HUD]"));
    }
}
