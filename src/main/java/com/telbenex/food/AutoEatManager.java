/*
 * Runs client-side auto-eating as a state machine that advances once per tick call. tick checks
 * the config, the player, open screens and recent combat, then decides from hunger, saturation and
 * health whether to eat. If so, it takes a food slot from FoodScanner and passes it to
 * beginEatCycle. That method moves the food into a hotbar slot or the offhand through
 * InventorySwapHelper. tickActiveEatCycle then holds the use key until eating starts and ends.
 * Finally completeEatCycle counts the eat, returns the key, schedules the swap back and arms the
 * cooldown. When eating must stop early, abortEatCycle undoes swaps and key state at once.
 */
package com.telbenex.food;

import com.telbenex.AutoEatMod;
import com.telbenex.config.AutoEatConfig;
import com.telbenex.config.FoodPlacement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Items;

public class AutoEatManager {

    /**
     * The cycle gives up once eatStartTicks passes 60, which is the 60th tick after the first use
     * attempt with no use seen.
     */
    private static final int EAT_START_TIMEOUT_TICKS = 60;
    /**
     * Ticks to wait for swapped food to show up in the eating hand before the cycle is ended.
     */
    private static final int SWAP_SYNC_MAX_TICKS = 12;
    /**
     * Ticks between finishing an eat and undoing its swap.
     */
    private static final int RESTORE_DELAY_TICKS = 6;
    /**
     * Non-using ticks tolerated after use was seen; the cycle completes on the 4th one.
     */
    private static final int USE_END_GRACE_TICKS = 4;

    /**
     * Which swap restoreAfterEat must repeat to put items back. NONE means the food was eaten
     * where it already sat, so only the selected slot is restored.
     */
    private enum RestoreKind {
        NONE,
        INVENTORY_HOTBAR,
        INVENTORY_OFFHAND,
        HOTBAR_OFFHAND
    }

    private int cooldownRemaining = 0;
    /**
     * Hotbar slot selected before the first cycle of an activation; -1 when nothing needs
     * reselecting.
     */
    private int previousSlot = -1;
    /**
     * Inventory index, 9 or above, that the food was pulled from, or -1.
     */
    private int inventorySourceSlot = -1;
    /**
     * Hotbar slot holding the food during the cycle, or -1 when no hotbar slot is involved.
     */
    private int hotbarSwapSlot = -1;
    private RestoreKind restoreKind = RestoreKind.NONE;
    private InteractionHand eatHand = InteractionHand.MAIN_HAND;

    private boolean eatingGapple = false;
    private boolean eatCycleActive = false;
    /**
     * Set once isUsingItem is seen, which separates waiting for the eat to start from waiting for
     * it to end.
     */
    private boolean usingItemSeen = false;
    private int ticksSinceUseEnded = 0;
    private int eatStartTicks = 0;
    private int swapWaitTicks = 0;
    private int restoreDelayTicks = 0;
    /**
     * Completed cycles since eating became needed. While this is above zero, eating continues up
     * to hungerTarget instead of waiting for the threshold again.
     */
    private int eatsThisActivation = 0;
    /**
     * The use key's state before it was forced down; null while it is not overridden.
     */
    private Boolean savedUsePressed = null;
    /**
     * Counts down after combat; eating is blocked while it is above zero.
     */
    private int combatCooldownTicks = 0;

    public void tick(Minecraft client) {
        LocalPlayer player = client.player;
        AutoEatConfig config = AutoEatConfig.get();

        // A disabled mod, no player, a dying player or an open screen each stop any cycle in
        // progress, undo its swaps and restart the activation count.
        if (!config.enabled) {
            abortEatCycle(client, player);
            eatsThisActivation = 0;
            return;
        }

        if (player == null) {
            abortEatCycle(client, null);
            eatsThisActivation = 0;
            return;
        }

        if (player.isDeadOrDying()) {
            abortEatCycle(client, player);
            eatsThisActivation = 0;
            return;
        }

        if (client.gui == null || client.gui.screen() != null) {
            abortEatCycle(client, player);
            eatsThisActivation = 0;
            return;
        }

        // Combat safety
        if (config.combatSafety) {
            // Being hurt, or swinging while the crosshair is on an entity, counts as combat.
            boolean inCombat = player.hurtTime > 0
                    || (player.swinging && client.crosshairPickEntity != null);
            if (inCombat) {
                // The count drops straight to 59 below, so eating stays blocked on this tick and
                // the next 58, and can resume on the 59th.
                combatCooldownTicks = 60;
            }
            if (combatCooldownTicks > 0) {
                combatCooldownTicks--;
            }
            if (combatCooldownTicks > 0) {
                if (eatCycleActive) {
                    if (config.debugLogging) {
                        AutoEatMod.LOGGER.info("[AutoEat] Combat detected! Aborting eating.");
                    }
                    abortEatCycle(client, player);
                    eatsThisActivation = 0;
                }
                // Returns even with no cycle active. No new eat starts, and a pending restore
                // delay is not counted down, until the combat window ends.
                return;
            }
        } else {
            combatCooldownTicks = 0;
        }

        // The restore delay runs before the cooldown. After an eat with cooldownTicks 20, the next
        // eat is considered only after 6 restore ticks plus 20 cooldown ticks.
        if (restoreDelayTicks > 0) {
            restoreDelayTicks--;
            if (restoreDelayTicks == 0) {
                restoreAfterEat(client, player);
            }
            return;
        }

        if (cooldownRemaining > 0) {
            cooldownRemaining--;
            return;
        }

        int currentFood = player.getFoodData().getFoodLevel();

        float currentHealth = player.getHealth();
        // The health rule applies only when FoodScanner reports a golden apple within reach under
        // the hotbarOnly setting.
        boolean healthEatNeeded = currentHealth < config.gappleHealthThreshold
                && (FoodScanner.hasGapple(player, config.hotbarOnly));

        // Example with threshold 14 and target 20: food 14 starts the first eat. Afterwards, food
        // 18 still counts as needed because eatsThisActivation is 1 and 18 is below 20.
        boolean eatNeeded = healthEatNeeded
                || (eatsThisActivation > 0 ? currentFood < config.hungerTarget : config.shouldTriggerEat(currentFood, player.getFoodData().getSaturationLevel()));

        // Once nothing is needed the activation ends. If no cycle is running, the use key is
        // returned and the pending swap back or slot reselect is done.
        if (!eatNeeded) {
            eatsThisActivation = 0;
            if (!eatCycleActive) {
                releaseUseKey(client);
                if (restoreKind != RestoreKind.NONE) {
                    scheduleRestore();
                } else {
                    restoreSelectedSlot(client, player);
                }
            }
        }

        // An active cycle is not cut short by eatNeeded going false; tickActiveEatCycle decides
        // with its own hunger check.
        if (eatCycleActive) {
            tickActiveEatCycle(client, player, config);
            return;
        }

        // Only acts if the key is still overridden.
        releaseUseKey(client);

        if (!eatNeeded) {
            return;
        }

        // Once the cap is hit, no more eats start until eating is no longer needed, which resets
        // the count.
        if (eatsThisActivation >= config.maxEatsPerActivation) {
            return;
        }

        FoodScanner.FoodSlot foodSlot = FoodScanner.findBestFood(player, config);
        // Finding no food also resets the count, so a later find starts again from the threshold
        // rule.
        if (foodSlot == null) {
            eatsThisActivation = 0;
            return;
        }

        beginEatCycle(client, player, foodSlot, config);
    }

    /**
     * Moves one cycle through its phases: waiting for swapped food, the first use attempt, eating
     * in progress, the grace period after use ends, and waiting for use to begin.
     */
    private void tickActiveEatCycle(Minecraft client, LocalPlayer player, AutoEatConfig config) {
        // A golden apple is finished regardless of hunger.
        boolean stillNeedsFood = eatingGapple || player.getFoodData().getFoodLevel() < config.hungerTarget;

        if (swapWaitTicks > 0) {
            swapWaitTicks--;
            // When the food becomes ready, the wait is cleared and the first use attempt happens
            // in this same tick. If the wait runs out first, the cycle completes and still counts
            // as an eat.
            if (!isFoodReady(player)) {
                if (swapWaitTicks == 0) {
                    if (config.debugLogging) {
                        AutoEatMod.LOGGER.warn("[AutoEat] Swap timed out waiting for food to be ready.");
                    }
                    completeEatCycle(client, player, config);
                }
                return;
            }
            swapWaitTicks = 0;
        }

        if (eatStartTicks == 0) {
            startUsingFood(client, player);
            eatStartTicks = 1;
            return;
        }

        // Keeps the use key forced down for as long as the item is in use.
        if (player.isUsingItem()) {
            usingItemSeen = true;
            ticksSinceUseEnded = 0;
            holdUseKey(client);
            return;
        }

        // Use has stopped. With a grace of 4, the counter passes 1, 2 and 3 with no action, and
        // the cycle completes when it reaches 4.
        if (usingItemSeen) {
            ticksSinceUseEnded++;
            holdUseKey(client);
            if (ticksSinceUseEnded < USE_END_GRACE_TICKS) {
                return;
            }
            completeEatCycle(client, player, config);
            return;
        }

        // Use has not started yet. The cycle times out after 60 such ticks, stops if hunger is
        // already met, and retries useItem once when the counter hits 10.
        eatStartTicks++;
        holdUseKey(client);
        if (eatStartTicks > EAT_START_TIMEOUT_TICKS) {
            if (config.debugLogging) {
                AutoEatMod.LOGGER.warn("[AutoEat] Eating failed to start (timeout).");
            }
            completeEatCycle(client, player, config);
            return;
        }

        // The hunger check applies only before use starts; an eat already underway runs to its
        // end.
        if (!stillNeedsFood) {
            completeEatCycle(client, player, config);
            return;
        }

        if (eatStartTicks == 10) {
            client.gameMode.useItem(player, eatHand);
        }
    }

    private void beginEatCycle(Minecraft client, LocalPlayer player, FoodScanner.FoodSlot foodSlot, AutoEatConfig config) {
        // Kept from an earlier cycle in the same activation, so chained eats return to the slot
        // selected before the first one.
        if (previousSlot == -1) {
            previousSlot = player.getInventory().getSelectedSlot();
        }

        eatCycleActive = true;
        eatingGapple = foodSlot.stack().is(Items.GOLDEN_APPLE) || foodSlot.stack().is(Items.ENCHANTED_GOLDEN_APPLE);
        usingItemSeen = false;
        ticksSinceUseEnded = 0;
        eatStartTicks = 0;
        swapWaitTicks = 0;
        restoreKind = RestoreKind.NONE;
        inventorySourceSlot = -1;
        hotbarSwapSlot = -1;

        FoodPlacement placement = config.getFoodPlacement();
        int targetSlot = foodSlot.slot();

        if (placement == FoodPlacement.OFFHAND) {
            prepareOffhandPlacement(client, player, targetSlot);
        } else {
            prepareHotbarPlacement(client, player, targetSlot, placement);
        }

        // With no swap the food is already in the eating hand, so use starts now. Otherwise up to
        // 12 ticks are spent waiting for the swapped food to appear.
        if (restoreKind == RestoreKind.NONE) {
            startUsingFood(client, player);
            eatStartTicks = 1;
        } else {
            swapWaitTicks = SWAP_SYNC_MAX_TICKS;
        }

        if (config.debugLogging) {
            AutoEatMod.LOGGER.info("[AutoEat] Preparing {} (slot {}, placement {})",
                    foodSlot.stack().getHoverName().getString(), targetSlot, placement.id());
        }
    }

    private void prepareHotbarPlacement(Minecraft client, LocalPlayer player, int targetSlot, FoodPlacement placement) {
        eatHand = InteractionHand.MAIN_HAND;

        // Indices 9 and above lie outside the hotbar, so the food is swapped into a chosen hotbar
        // slot. The swap call receives only the inventory index, so the hotbar slot is selected
        // first.
        if (targetSlot >= 9) {
            hotbarSwapSlot = chooseHotbarSlot(player, placement);
            inventorySourceSlot = targetSlot;
            restoreKind = RestoreKind.INVENTORY_HOTBAR;
            InventorySwapHelper.selectHotbarSlot(client, hotbarSwapSlot);
            InventorySwapHelper.swapInventoryWithSelectedHotbar(client, inventorySourceSlot);
        } else {
            // Food already on the hotbar is just selected, and restoreKind stays NONE.
            hotbarSwapSlot = targetSlot;
            InventorySwapHelper.selectHotbarSlot(client, targetSlot);
        }
    }

    private void prepareOffhandPlacement(Minecraft client, LocalPlayer player, int targetSlot) {
        eatHand = InteractionHand.OFF_HAND;

        // Food already in the offhand needs no swap and no restore.
        if (targetSlot == Inventory.SLOT_OFFHAND) {
            return;
        }

        if (targetSlot >= 9) {
            inventorySourceSlot = targetSlot;
            restoreKind = RestoreKind.INVENTORY_OFFHAND;
            InventorySwapHelper.swapInventoryWithOffhand(client, inventorySourceSlot);
        } else {
            // hotbarSwapSlot is recorded so the swap can be repeated later; startUsingFood skips
            // reselecting it because the hand is the offhand.
            hotbarSwapSlot = targetSlot;
            restoreKind = RestoreKind.HOTBAR_OFFHAND;
            InventorySwapHelper.swapHotbarWithOffhand(client, hotbarSwapSlot);
        }
    }

    private void startUsingFood(Minecraft client, LocalPlayer player) {
        // Reselects the food's hotbar slot before each attempt, so the main hand holds it even if
        // the selection moved after preparation.
        if (eatHand == InteractionHand.MAIN_HAND && hotbarSwapSlot >= 0) {
            InventorySwapHelper.selectHotbarSlot(client, hotbarSwapSlot);
        }
        holdUseKey(client);
        client.gameMode.useItem(player, eatHand);
    }

    /**
     * Checks the hand the cycle will use: the offhand, the hotbar slot the food went to, or the
     * main hand when no slot was recorded.
     */
    private boolean isFoodReady(LocalPlayer player) {
        if (eatHand == InteractionHand.OFF_HAND) {
            return InventorySwapHelper.hasFoodInOffhand(player);
        }
        if (hotbarSwapSlot >= 0) {
            return InventorySwapHelper.hasFoodInHotbar(player, hotbarSwapSlot);
        }
        return FoodScanner.isFood(player.getMainHandItem());
    }

    /**
     * HOTBAR_HELD reuses the slot selected before eating. HOTBAR_EMPTY takes the first empty
     * hotbar slot, for example 3 when slots 0 to 2 are filled, and falls back the same way when
     * none is empty. A selection outside 0 to 8 gives slot 0.
     */
    private int chooseHotbarSlot(LocalPlayer player, FoodPlacement placement) {
        if (placement == FoodPlacement.HOTBAR_HELD) {
            if (previousSlot >= 0 && previousSlot < 9) {
                return previousSlot;
            }
            return player.getInventory().getSelectedSlot() < 9 ? player.getInventory().getSelectedSlot() : 0;
        }

        for (int i = 0; i < 9; i++) {
            if (player.getInventory().getItem(i).isEmpty()) {
                return i;
            }
        }
        if (previousSlot >= 0 && previousSlot < 9) {
            return previousSlot;
        }
        return player.getInventory().getSelectedSlot() < 9 ? player.getInventory().getSelectedSlot() : 0;
    }

    private static boolean shouldEat(int currentFood, float currentSaturation, AutoEatConfig config) {
        return config.shouldTriggerEat(currentFood, currentSaturation);
    }

    /**
     * Counts the cycle as an eat even when it ended by a timeout.
     */
    private void completeEatCycle(Minecraft client, LocalPlayer player, AutoEatConfig config) {
        releaseUseKey(client);
        // clearEatState leaves restoreKind and the slot fields alone, so the scheduled restore
        // still knows what to undo.
        clearEatState();
        eatsThisActivation++;

        if (restoreKind != RestoreKind.NONE) {
            scheduleRestore();
        } else {
            restoreSelectedSlot(client, player);
        }

        // The cooldown is armed only when cooldownAfterUseEnds is set and cooldownTicks is
        // positive.
        if (config.cooldownAfterUseEnds && config.cooldownTicks > 0) {
            cooldownRemaining = config.cooldownTicks;
        }
    }

    private void scheduleRestore() {
        restoreDelayTicks = RESTORE_DELAY_TICKS;
    }

    /**
     * Calls the same swap made during preparation again to put the items back, then reselects the
     * original slot.
     */
    private void restoreAfterEat(Minecraft client, LocalPlayer player) {
        switch (restoreKind) {
            case INVENTORY_HOTBAR -> {
                // Reselected first, mirroring preparation, so the swap back pairs the same two
                // slots.
                InventorySwapHelper.selectHotbarSlot(client, hotbarSwapSlot);
                InventorySwapHelper.swapInventoryWithSelectedHotbar(client, inventorySourceSlot);
            }
            case INVENTORY_OFFHAND -> InventorySwapHelper.swapInventoryWithOffhand(client, inventorySourceSlot);
            case HOTBAR_OFFHAND -> InventorySwapHelper.swapHotbarWithOffhand(client, hotbarSwapSlot);
            default -> {
            }
        }

        inventorySourceSlot = -1;
        hotbarSwapSlot = -1;
        restoreKind = RestoreKind.NONE;
        eatHand = InteractionHand.MAIN_HAND;

        restoreSelectedSlot(client, player);
    }

    /**
     * Sends a selection only when it differs from the current one, and forgets previousSlot either
     * way.
     */
    private void restoreSelectedSlot(Minecraft client, LocalPlayer player) {
        if (previousSlot != -1 && previousSlot != player.getInventory().getSelectedSlot()) {
            InventorySwapHelper.selectHotbarSlot(client, previousSlot);
        }
        previousSlot = -1;
    }

    /**
     * Ends a cycle at once. Swaps are undone without the restore delay, and a pending delayed
     * restore is carried out now. With no player, only the key and the state are reset.
     */
    private void abortEatCycle(Minecraft client, LocalPlayer player) {
        releaseUseKey(client);

        if (player != null) {
            if (restoreKind != RestoreKind.NONE) {
                restoreAfterEat(client, player);
            } else {
                restoreSelectedSlot(client, player);
            }
        }

        clearEatState();
        inventorySourceSlot = -1;
        hotbarSwapSlot = -1;
        previousSlot = -1;
        restoreKind = RestoreKind.NONE;
        eatHand = InteractionHand.MAIN_HAND;
        restoreDelayTicks = 0;
    }

    private void clearEatState() {
        eatCycleActive = false;
        eatingGapple = false;
        usingItemSeen = false;
        ticksSinceUseEnded = 0;
        eatStartTicks = 0;
        swapWaitTicks = 0;
    }

    /**
     * Saves the player's own key state only on the first call, so repeated holds do not overwrite
     * it. releaseUseKey puts that state back, for example true if the player was already holding
     * use.
     */
    private void holdUseKey(Minecraft client) {
        if (savedUsePressed == null) {
            savedUsePressed = client.options.keyUse.isDown();
        }
        client.options.keyUse.setDown(true);
    }

    private void releaseUseKey(Minecraft client) {
        if (savedUsePressed != null) {
            client.options.keyUse.setDown(savedUsePressed);
            savedUsePressed = null;
        }
    }

    public void reset(Minecraft client) {
        if (client != null) {
            abortEatCycle(client, client.player);
        } else {
            // Without a client nothing in the game can be touched, so the saved key state is
            // dropped instead of restored.
            clearEatState();
            savedUsePressed = null;
            inventorySourceSlot = -1;
            hotbarSwapSlot = -1;
            previousSlot = -1;
            restoreKind = RestoreKind.NONE;
            eatHand = InteractionHand.MAIN_HAND;
            restoreDelayTicks = 0;
        }
        cooldownRemaining = 0;
        eatsThisActivation = 0;
        combatCooldownTicks = 0;
    }

    public boolean isEating() {
        // Also true during the restore delay, while items are still swapped.
        return eatCycleActive || restoreDelayTicks > 0;
    }

    public int getCooldownRemaining() {
        return cooldownRemaining;
    }

    public int getEatsThisActivation() {
        return eatsThisActivation;
    }
}
