/*
 * Plays whole eating sessions tick by tick and reads the status and slot lines printed by "inv".
 * They show which food AutoEatManager picks, where it moves the food, and that the selected slot
 * and every moved stack go back afterwards. The cases cover the three placements, the food-choice
 * modes, the low-health golden apple, and interruption by a hit, a screen, death, the R key or a
 * missing player. They also cover cooldowns, eat limits, the saturation trigger and a swap that
 * never lands. Each case starts from Game.reset, which also resets the shared manager.
 */
package com.telbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbenex.client.AutoEatClient;
import com.telbenex.food.AutoEatManager;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EatingTest {
    /**
     * Hunger 10 is under the default threshold of 14. The bread lies outside the hotbar in slot
     * 12, and the selected slot 4 holds a sword, so every placement has to move something.
     */
    private static final String[] HUNGRY_WITH_BREAD_IN_SLOT_12 = {
        "food 10", "give 12 bread 3", "give 4 diamond_sword 1", "select 4"};

    /**
     * One manager serves all cases; Game.reset clears it between them.
     */
    private final AutoEatManager manager = AutoEatClient.getManager();

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    @Test
    void eatsFromTheInventoryUpToTheTargetAndPutsEverythingBack() {
        Game.play(HUNGRY_WITH_BREAD_IN_SLOT_12);
        // Default placement: within 5 ticks the bread has moved into hotbar slot 0, that slot is
        // selected and the player is eating.
        String eating = Game.play("tick 5", "inv");
        assertTrue(eating.contains("selected 0 | food 10 | saturation 5.0 | health 20.0 | using yes"));
        assertTrue(eating.contains("slot 0: minecraft:bread x3"));

        // Two breads at 5 hunger each take 10 to the target of 20, so one of the three breads is
        // left. Each bread adds 6 saturation, giving 5 + 6 + 6 = 17. The bread then returns to
        // slot 12 and the selection returns to slot 4.
        String done = Game.play("tick 200", "inv");
        assertTrue(done.contains("selected 4 | food 20 | saturation 17.0 | health 20.0 | using no"));
        assertTrue(done.contains("slot 4: minecraft:diamond_sword x1"));
        assertTrue(done.contains("slot 12: minecraft:bread x1"));
        assertFalse(manager.isEating());
    }

    @Test
    void heldAndOffhandPlacementsSwapAndRestore() {
        Game.play("chat /autoeat place held");
        Game.play(HUNGRY_WITH_BREAD_IN_SLOT_12);
        String eating = Game.play("tick 5", "inv");
        // "held" swaps the bread into the selected slot 4 and parks the sword in slot 12 until
        // eating ends.
        assertTrue(eating.contains("selected 4") && eating.contains("using yes"));
        assertTrue(eating.contains("slot 4: minecraft:bread x3"));
        assertTrue(eating.contains("slot 12: minecraft:diamond_sword x1"));
        String done = Game.play("tick 200", "inv");
        assertTrue(done.contains("slot 4: minecraft:diamond_sword x1") && done.contains("slot 12: minecraft:bread x1"));

        // "offhand" moves the food into slot 40, the offhand, and afterwards takes the rest back
        // to slot 2, leaving slot 40 empty.
        Game.play("chat /autoeat place offhand", "food 10", "give 2 bread 3");
        eating = Game.play("tick 5", "inv");
        assertTrue(eating.contains("using yes") && eating.contains("slot 40: minecraft:bread x3"));
        done = Game.play("tick 200", "inv");
        assertTrue(done.contains("selected 4 | food 20"));
        assertTrue(done.contains("slot 2: minecraft:bread x1"));
        assertFalse(done.contains("slot 40"));
    }

    @Test
    void choosesByScoreOrListAndSkipsWhatItMayNotEat() throws IOException {
        // The default score order eats cooked beef first, and "worst" picks rotten flesh.
        // Forbidding harmful food skips the rotten flesh for the apple in slot 13, and hotbar-only
        // rules out slot 13, which leaves bread. A custom list picks its first entry present:
        // carrot is absent, so bread is chosen.
        assertEquals("minecraft:cooked_beef x1", firstEaten());
        assertEquals("minecraft:rotten_flesh x1", firstEaten("chat /autoeat food worst"));
        assertEquals("minecraft:apple x1", firstEaten("chat /autoeat food worst", "chat /autoeat harmful false"));
        assertEquals("minecraft:bread x1",
                firstEaten("chat /autoeat food worst", "chat /autoeat harmful false", "chat /autoeat hotbaronly true"));
        assertEquals("minecraft:bread x1",
                firstEaten("chat /autoeat add carrot", "chat /autoeat add bread", "chat /autoeat add apple"));
    }

    /**
     * Each call resets the game itself so that the settings of one call do not leak into the next.
     * Two ticks are enough for eating to start, and the main hand then holds the chosen item, one
     * of each having been given.
     */
    private String firstEaten(String... settings) throws IOException {
        Game.reset();
        Game.play(settings);
        Game.play("food 10", "give 0 bread", "give 1 cooked_beef", "give 2 rotten_flesh", "give 13 apple", "tick 2");
        assertTrue(Minecraft.getInstance().player.isUsingItem());
        return Minecraft.getInstance().player.getMainHandItem().toString();
    }

    @Test
    void eatsAGoldenAppleAtLowHealthEvenWhenFull() {
        // Hunger is full by default, but health 5 is low enough to eat one of the two golden
        // apples and leave the bread alone; at health 15 no apple is eaten.
        String out = Game.play("health 5", "give 0 bread 1", "give 20 golden_apple 2", "tick 45", "inv");
        assertTrue(out.contains("slot 20: minecraft:golden_apple x1"));
        assertTrue(out.contains("slot 0: minecraft:bread x1"));
        assertFalse(Game.play("health 15", "give 20 golden_apple 2", "tick 100", "inv").contains("golden_apple x1"));
    }

    @Test
    void aHitMidEatRestoresAtOnceAndNothingStartsWithinTheCombatWindow() {
        Game.play(HUNGRY_WITH_BREAD_IN_SLOT_12);
        // A hit one tick after eating starts stops it at once: the selection, hunger and the bread
        // in slot 12 are as before.
        String hit = Game.play("tick 5", "hurt", "tick", "inv");
        assertTrue(hit.contains("selected 4 | food 10 | saturation 5.0 | health 20.0 | using no"));
        assertTrue(hit.contains("slot 12: minecraft:bread x3"));
        // The hit counts as combat while its hurt time lasts, 9 ticks; eating resumes 59 ticks later.
        Game.play("tick 66");
        // 1 + 66 = 67 ticks after the hit nothing has started yet; the 68th tick, 9 + 59, starts
        // eating again.
        assertFalse(manager.isEating());
        Game.play("tick");
        assertTrue(manager.isEating());
    }

    @Test
    void screenDeathDisablingAndAMissingPlayerAbort() throws IOException {
        // An open screen, death and the R toggle each end eating within one tick and restore the
        // slot layout.
        for (String stop : new String[] {"screen open", "health 0", "key r"}) {
            Game.reset();
            Game.play(HUNGRY_WITH_BREAD_IN_SLOT_12);
            String out = Game.play("tick 5", stop, "tick", "inv");
            assertTrue(out.contains("selected 4") && out.contains("slot 12: minecraft:bread x3"), stop);
            assertFalse(manager.isEating(), stop);
        }

        Game.reset();
        Game.play(HUNGRY_WITH_BREAD_IN_SLOT_12);
        Game.play("tick 5");
        // With the player cleared in the middle of eating, the next tick must still end eating.
        Minecraft.getInstance().player = null;
        Game.play("tick");
        assertFalse(manager.isEating());
    }

    @Test
    void cooldownAndMaxEatsLimitAnActivation() throws IOException {
        // At hunger 2 with cooldown 100, one bread is gone after 136 ticks and the manager is
        // waiting; 40 more ticks let a second bread be eaten.
        Game.play("chat /autoeat cooldown 100", "food 2", "give 0 bread 5", "tick 136");
        assertTrue(Game.play("inv").contains("bread x4"));
        assertFalse(manager.isEating());
        assertTrue(Game.play("tick 40", "inv").contains("bread x3"));

        Game.reset();
        // maxeats 1 allows a single bread per activation, so hunger stays at 2 + 5 = 7 even after
        // 300 ticks.
        assertTrue(Game.play("chat /autoeat maxeats 1", "food 2", "give 0 bread 5", "tick 300", "inv").contains("food 7 |"));
    }

    @Test
    void theSaturationTriggerEatsAboveTheHungerThreshold() {
        // Hunger 16 is above the threshold of 14, and with default settings saturation 1 does not
        // start eating; raising the saturation trigger to 5 makes the same state eat.
        assertFalse(Game.play("food 16", "saturation 1", "give 0 bread 1", "tick 3", "inv").contains("using yes"));
        assertTrue(Game.play("chat /autoeat saturation 5", "tick 3", "inv").contains("using yes"));
    }

    @Test
    void aSwapThatNeverShowsFoodTimesOut() {
        Game.play("chat /autoeat place offhand");
        Game.play(HUNGRY_WITH_BREAD_IN_SLOT_12);
        // The replaced container menu keeps the offhand swap from ever showing the food.
        Minecraft.getInstance().player.containerMenu = new AbstractContainerMenu(1) {
        };
        Game.play("tick 12");
        assertTrue(manager.isEating());
        // For 12 ticks the manager waits with no eat counted. Tick 13 counts the attempt even
        // though hunger stays at 10. Six ticks later it has given up and put the bread back in
        // slot 12.
        assertEquals(0, manager.getEatsThisActivation());
        Game.play("tick 1");
        assertEquals(1, manager.getEatsThisActivation());
        String out = Game.play("tick 6", "inv");
        assertFalse(manager.isEating());
        assertTrue(out.contains("food 10") && out.contains("using no") && out.contains("slot 12: minecraft:bread x3"));
    }
}
