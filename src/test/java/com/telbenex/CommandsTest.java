/*
 * Drives the /autoeat client command by typing chat lines through Game.play, then checks the
 * printed chat feedback, the JSON config read back with Game.saved and the live AutoEatConfig.
 * Each case starts from Game.reset, which deletes the config file and reloads the defaults first.
 */
package com.telbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.telbenex.config.AutoEatConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest {
    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    @Test
    void statusListsSettingsAndTheCustomListOnlyInCustomOrder() {
        // With default settings the status shows threshold 14 and target 20, and the custom list
        // line appears only once the food mode is custom.
        String status = Game.play("chat /autoeat");
        assertTrue(status.contains("[CHAT] Eat at hunger 14 or below | Stop at 20"));
        assertTrue(status.contains("[CHAT] Food placement: empty"));
        assertFalse(status.contains("Custom foods"));

        assertTrue(Game.play("chat /autoeat food custom", "chat /autoeat").contains("[CHAT] Custom foods: [(empty)]"));
    }

    @Test
    void settingsCommandsChangeAndSaveTheirValues() throws IOException {
        // "add  apple " with extra spaces is stored as apple, and the second bread add does not
        // enter it twice; "hud" with no value turns the HUD off from its default of on.
        String out = Game.play("chat /autoeat threshold 10", "chat /autoeat place held", "chat /autoeat add minecraft:bread",
                "chat /autoeat add  apple ", "chat /autoeat add minecraft:bread", "chat /autoeat cooldown 0",
                "chat /autoeat saturation 2.5", "chat /autoeat hud");
        assertTrue(out.contains("[CHAT] [AutoEat] Eat when hunger is 10 or below"));
        AutoEatConfig saved = Game.saved();
        assertEquals(10, saved.hungerThreshold);
        // Placement "held" is stored as the number 2.
        assertEquals(2, saved.foodPlacement);
        assertEquals(List.of("minecraft:bread", "apple"), saved.customFoodPriority);
        // Adding names switches the food mode to value 3, and clearing the list leaves that mode
        // in place.
        assertEquals(3, saved.foodPriority);
        assertEquals(0, saved.cooldownTicks);
        assertFalse(saved.cooldownAfterUseEnds);
        assertEquals(2.5f, saved.saturationThreshold);
        assertFalse(saved.showHud);

        Game.play("chat /autoeat clear");
        assertTrue(Game.saved().customFoodPriority.isEmpty());
        assertEquals(3, Game.saved().foodPriority);
    }

    @Test
    void dotAutoeatRunsTheCommandAndIsNotSent() {
        // Only ".autoeat" followed by a space is run as the command and kept out of chat;
        // ".autoeatx" merely shares the prefix, so it is sent like plain chat.
        String out = Game.play("chat .autoeat hud false", "chat .autoeat threshold 99", "chat .autoeatx hi", "chat hello");
        assertFalse(AutoEatConfig.get().showHud);
        // Errors from the dot form still print, here the 1 to 20 range of the threshold argument.
        assertTrue(out.contains("[CHAT] Integer must be from 1 to 20, found 99"));
        assertFalse(out.contains("[SEND] .autoeat "));
        assertTrue(out.contains("[SEND] .autoeatx hi"));
        assertTrue(out.contains("[SEND] hello"));
    }

    @Test
    void outOfRangeValuesAndBadIdsAreRefused() throws IOException, CommandSyntaxException {
        String before = Files.readString(Game.CONFIG);
        // Each bad input gets a plain chat error without the [AutoEat] prefix, and none of them
        // changes the file: a threshold over 20, a gapple value of 21, a non-boolean, a missing
        // value and an extra word.
        for (String bad : new String[] {"threshold 25", "gapple 21", "hotbaronly yes", "target", "clear now"}) {
            String out = Game.play("chat /autoeat " + bad);
            assertTrue(out.startsWith("[CHAT] ") && !out.contains("[AutoEat]"), bad);
        }
        assertEquals(before, Files.readString(Game.CONFIG));

        // Dispatched directly, "add Bad Item!" parses because the greedy string takes the rest,
        // but the command reports the bad id and returns 0 instead of throwing; the message
        // appears in the next Game.play output.
        int result = ClientCommands.getActiveDispatcher()
                .execute("autoeat add Bad Item!", Minecraft.getInstance().getConnection().getSuggestionsProvider());
        assertEquals(0, result);
        assertTrue(Game.play().contains("Invalid item"));
        assertTrue(AutoEatConfig.get().customFoodPriority.isEmpty());
    }
}
