/*
 * Client-side helper that checks the player's food level on each client tick. When the level falls
 * to a set threshold, it picks the best-scoring food in the 36 inventory slots, brings it into a
 * hotbar slot, selects it and holds field_1904 until eating ends. Six registered key bindings,
 * checked every tick, toggle the feature, the HUD and the HUD editor, open a settings screen and
 * step the threshold. All state is static and shared by the tick loop, the HUD callback, the
 * static mouse handlers and the nested settings screen. startEating and stopEating work as a pair:
 * stopEating undoes the selection, the key hold and any swap that startEating made.
 */
package com.telbenex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9334;

public class AutoEatClient implements ClientModInitializer {

    /**
     * Assigned once in onInitializeClient and polled on each end-of-tick callback.
     */
    private static class_304 toggleKey;
    private static class_304 thresholdUpKey;
    private static class_304 thresholdDownKey;
    private static class_304 hudEditKey;
    private static class_304 hudToggleKey;
    private static class_304 settingsKey;

    private static boolean enabled = true;
    private static int hungerThreshold = 16; // eat when hunger <= this (out of 20)
    /**
     * Ticks left before a new eat may start; stopEating sets it to 20, and the tick loop counts it
     * down only while not eating.
     */
    private static int eatCooldown = 0;
    private static boolean isEating = false;
    private static int prevSelectedSlot = -1;
    /**
     * Hotbar index (0 to 8) that holds the food while eating; -1 means no eat is in progress.
     */
    private static int foodHotbarSlot = -1;
    private static boolean foodWasInInventory = false;
    /**
     * Copy of the item that was displaced from the selected slot. It is non-null only on the path
     * with no empty hotbar slot, and stopEating uses it as the signal to swap back.
     */
    private static class_1799 savedHotbarItem = null;
    /**
     * Inventory index (9 to 35) the food came from, needed for the swap back in stopEating.
     */
    private static int foodInventorySlot = -1;
    private static int eatTimer = 0; // ticks we've been holding eat key
    private static final int MAX_EAT_TIME = 80; // ~4 seconds
    /**
     * Food level captured at start; any later rise above it counts as a finished bite.
     */
    private static int hungerBeforeEat = 0;

    // HUD position
    private static boolean showHud = true;
    /**
     * Stored in screen pixels. It is only ever set from snapped drag positions or reset to -1 by
     * resetHudPosition.
     */
    private static double hudX = -1; // -1 = use default (center bottom)
    private static double hudY = -1;
    public static boolean editingHud = false;
    public static boolean dragging = false;
    private static double dragOffX = 0, dragOffY = 0;

    @Override
    public void onInitializeClient() {
        // Five bindings pass -1 as key code, unlike hudEditKey's 72; all six share
        // category.autoeat.
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autoeat.toggle", class_3675.class_307.field_1668, -1, "category.autoeat"));
        thresholdUpKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autoeat.threshold_up", class_3675.class_307.field_1668, -1, "category.autoeat"));
        thresholdDownKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autoeat.threshold_down", class_3675.class_307.field_1668, -1, "category.autoeat"));
        // Default key: H
        hudEditKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autoeat.hud_edit", class_3675.class_307.field_1668, 72, "category.autoeat"));
        hudToggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autoeat.hud_toggle", class_3675.class_307.field_1668, -1, "category.autoeat"));
        settingsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autoeat.settings", class_3675.class_307.field_1668, -1, "category.autoeat"));

        // The key loops run before the player null check, so toggles still change state with no
        // player; only the action-bar messages are skipped.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Toggle
            while (toggleKey.method_1436()) {
                enabled = !enabled;
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("AutoEat: " + (enabled ? "§aON" : "§cOFF")), true);
                }
            }

            // HUD toggle
            while (hudToggleKey.method_1436()) {
                showHud = !showHud;
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("AutoEat HUD: " + (showHud ? "§aON" : "§cOFF")), true);
                }
            }

            // HUD editor toggle
            while (hudEditKey.method_1436()) {
                // Leaving the editor also clears dragging so a later mouse move can't keep moving
                // the widget.
                if (editingHud) {
                    editingHud = false;
                    dragging = false;
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(class_2561.method_43470("§aAutoEat HUD position saved!"), true);
                    }
                } else {
                    editingHud = true;
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(class_2561.method_43470("§eAutoEat HUD Editor: §fDrag the widget! Press H to save."), true);
                    }
                }
            }

            // Open Settings
            while (settingsKey.method_1436()) {
                if (client.field_1724 != null) {
                    client.method_1507(new AutoEatSettingsScreen());
                }
            }

            // Threshold controls
            while (thresholdUpKey.method_1436()) {
                // Steps of 2 capped at 20, for example 16 → 18 → 20 → 20; the down key floors at
                // 2.
                hungerThreshold = Math.min(20, hungerThreshold + 2);
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("§eHunger Threshold: " + hungerThreshold + "/20"), true);
                }
            }
            while (thresholdDownKey.method_1436()) {
                hungerThreshold = Math.max(2, hungerThreshold - 2);
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("§eHunger Threshold: " + hungerThreshold + "/20"), true);
                }
            }

            // Only isEating is reset here; the other eat fields keep their values until the next
            // startEating overwrites them.
            if (client.field_1724 == null) { isEating = false; return; }

            if (!enabled) {
                // Disabling in the middle of a bite runs stopEating so the held key is released
                // and any swap is undone.
                if (isEating) stopEating(client);
                return;
            }

            // Monitor eating state
            if (isEating) {
                // While eating, the method returns early below, so cooldown and threshold checks
                // pause until stopEating runs.
                eatTimer++;
                int cur = client.field_1724.method_7344().method_7586();
                boolean ate = cur > hungerBeforeEat;
                // The food slot counts as gone when it is empty or its stack no longer carries
                // component field_50075.
                boolean foodGone = client.field_1724.method_31548().method_5438(foodHotbarSlot).method_7960()
                        || !client.field_1724.method_31548().method_5438(foodHotbarSlot).method_57826(class_9334.field_50075);
                // eatTimer is incremented before this test, so the timeout fires on the 81st
                // monitored tick.
                if (ate || foodGone || eatTimer > MAX_EAT_TIME) {
                    stopEating(client);
                }
                return;
            }

            if (eatCooldown > 0) { eatCooldown--; return; }
            int hunger = client.field_1724.method_7344().method_7586();
            // A full bar (20) can't eat normal food, even with the threshold at 20
            if (hunger <= hungerThreshold && hunger < 20) {
                // Returns -1 when no stack has a food component, and then nothing starts this
                // tick.
                int foodSlot = findBestFood(client);
                if (foodSlot != -1) startEating(client, foodSlot);
            }
        });

        // HUD Render
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;

            int screenWidth = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();

            // The editor overlay draws even when the HUD or the feature is toggled off, so the
            // widget can still be placed.
            if (editingHud) {
                // Full screen overlay with grid
                renderGridOverlay(drawContext, client, screenWidth, screenHeight);
                renderHudWidget(drawContext, client, screenWidth, screenHeight, true);
                return;
            }

            if (!showHud || !enabled) return;
            // The normal widget is also hidden whenever field_1690.field_1842 is set.
            if (client.field_1690.field_1842) return;

            renderHudWidget(drawContext, client, screenWidth, screenHeight, false);
        });
    }

    /**
     * Fill colors are ARGB ints, so the 0x60 and 0x30 alpha bytes make the dimming layer and the
     * grid lines translucent.
     */
    private void renderGridOverlay(class_332 context, class_310 client, int screenWidth, int screenHeight) {
        // Semi-transparent background
        context.method_25294(0, 0, screenWidth, screenHeight, 0x60000000);

        // Grid lines every 20px
        int gridSpacing = 20;
        int lineColor = 0x30FFFFFF;
        for (int x = 0; x < screenWidth; x += gridSpacing) {
            context.method_25294(x, 0, x + 1, screenHeight, lineColor);
        }
        for (int y = 0; y < screenHeight; y += gridSpacing) {
            context.method_25294(0, y, screenWidth, y + 1, lineColor);
        }

        // Center crosshair
        int cx = screenWidth / 2;
        int cy = screenHeight / 2;
        context.method_25294(cx - 10, cy, cx + 10, cy + 1, 0x80FF5555);
        context.method_25294(cx, cy - 10, cx + 1, cy + 10, 0x80FF5555);

        // Instructions
        String line1 = "§l§eAutoEat HUD Editor";
        String line2 = "§fDrag the widget to move it";
        String line3 = "§fPress §eH §fto save & exit";
        String line4 = "§fPress §cESC §fto cancel";

        context.method_25300(client.field_1772, line1, screenWidth/2, 8, 0xFFFF55);
        context.method_25300(client.field_1772, line2, screenWidth/2, 22, 0xFFFFFF);
        context.method_25300(client.field_1772, line3, screenWidth/2, 34, 0xFFFFFF);
        context.method_25300(client.field_1772, line4, screenWidth/2, 46, 0xFFFFFF);

        // Corner coordinates
        context.method_51433(client.field_1772, "0,0", 2, 2, 0x80FFFFFF, true);
        // Right-aligned by subtracting the label's measured width plus a 2-pixel margin from the
        // screen width.
        context.method_51433(client.field_1772, screenWidth + "," + screenHeight,
            screenWidth - client.field_1772.method_1727(screenWidth + "," + screenHeight) - 2, screenHeight - 10, 0x80FFFFFF, true);
    }

    /**
     * Widget layout has to stay in step with the bounds math in onMouseClick and onMouseMove,
     * which rebuild the text to measure the width.
     */
    private void renderHudWidget(class_332 context, class_310 client, int screenWidth, int screenHeight, boolean isEditor) {
        int hunger = client.field_1724.method_7344().method_7586();

        String statusStr = isEating ? "§cEATING" : "§aREADY";
        String threshStr = "§e" + hungerThreshold;

        // Build the widget content
        String mainText = "AutoEat [" + statusStr + "§r] Thresh:" + threshStr;

        // Width is measured on the text including its § codes, so it changes with the EATING/READY
        // state and the threshold digits.
        int textW = client.field_1772.method_1727(mainText);
        int widgetW = textW + 10;
        int widgetH = 16;

        // Determine position
        int x, y;
        // Either coordinate below zero falls back to the default. With a 480-wide screen and a
        // 150-wide widget, x = 240 − 75 = 165, and y sits 42 pixels above the bottom.
        if (hudX < 0 || hudY < 0) {
            // Default: bottom center of screen, above hotbar
            x = screenWidth / 2 - widgetW / 2;
            y = screenHeight - 42;
        } else {
            x = (int) hudX;
            y = (int) hudY;
        }

        // Clamp to screen
        x = Math.max(0, Math.min(x, screenWidth - widgetW));
        y = Math.max(0, Math.min(y, screenHeight - widgetH));

        // Background
        int bgColor;
        // Three bands relative to the threshold. With a threshold of 10, levels up to 10 get red,
        // 11 to 14 get amber, and 15 and above get green.
        if (hunger <= hungerThreshold) bgColor = 0x90440000;
        else if (hunger <= hungerThreshold + 4) bgColor = 0x90442200;
        else bgColor = 0x90003300;

        context.method_25294(x, y, x + widgetW, y + widgetH, bgColor);

        // Colored top border
        int borderColor;
        if (hunger <= hungerThreshold) borderColor = 0xFFFF5555;
        else if (hunger <= hungerThreshold + 4) borderColor = 0xFFFFAA00;
        else borderColor = 0xFF55FF55;
        context.method_25294(x, y, x + widgetW, y + 2, borderColor);

        context.method_51433(client.field_1772, mainText, x + 5, y + 4, 0xFFFFFF, true);

        // Food bar
        int barX = x + 5;
        int barY = y + widgetH - 2;
        int barW = widgetW - 10;
        int barH = 2;
        // Fraction of a 20-point bar. With barW 140 and a food level of 15, foodW = 140 × 0.75 =
        // 105.
        int foodW = (int)(barW * (hunger / 20.0));
        context.method_25294(barX, barY, barX + barW, barY + barH, 0x40404040);
        context.method_25294(barX, barY, barX + foodW, barY + barH, borderColor);

        if (isEditor) {
            // Draw blinking border around widget
            int bColor = client.field_1724.field_6012 % 40 < 20 ? 0xFF55FF55 : 0xFF55FFFF;
            context.method_25294(x, y, x + widgetW, y + 1, bColor);
            context.method_25294(x, y + widgetH - 1, x + widgetW, y + widgetH, bColor);
            context.method_25294(x, y, x + 1, y + widgetH, bColor);
            context.method_25294(x + widgetW - 1, y, x + widgetW, y + widgetH, bColor);

            // Corner handles
            context.method_25294(x - 1, y - 1, x + 2, y + 2, bColor);
            context.method_25294(x + widgetW - 2, y - 1, x + widgetW + 1, y + 2, bColor);
            context.method_25294(x - 1, y + widgetH - 2, x + 2, y + widgetH + 1, bColor);
            context.method_25294(x + widgetW - 2, y + widgetH - 2, x + widgetW + 1, y + widgetH + 1, bColor);

            // Position text
            String posText = "§8x:" + x + " y:" + y;
            context.method_51433(client.field_1772, posText, x, y + widgetH + 3, 0xAAAAAA, true);
        }
    }

    // Intercept mouse clicks when editing
    public static boolean onMouseClick(double mouseX, double mouseY, int button) {
        // Returns false when not editing so the click passes through untouched.
        if (!editingHud) return false;

        // Left click = start drag
        if (button != 0) return false;

        class_310 client = class_310.method_1551();
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Get widget bounds
        String statusStr = "EATING";
        // Bounds use the unclipped stored or default position. Unlike renderHudWidget, they don't
        // apply the screen clamp.
        String mainText = "AutoEat [" + statusStr + "] Thresh:" + hungerThreshold;
        int widgetW = client.field_1772.method_1727(mainText) + 10;
        int widgetH = 16;

        int wx, wy;
        if (hudX < 0 || hudY < 0) {
            wx = screenWidth / 2 - widgetW / 2;
            wy = screenHeight - 42;
        } else {
            wx = (int) hudX;
            wy = (int) hudY;
        }

        // The hit test is inclusive on all four edges. Only a left click (button 0) reaches this
        // point.
        if (mouseX >= wx && mouseX <= wx + widgetW && mouseY >= wy && mouseY <= wy + widgetH) {
            dragging = true;
            // Keeping the grab offset means the widget moves with the cursor instead of jumping
            // its corner to it.
            dragOffX = mouseX - wx;
            dragOffY = mouseY - wy;
            return true; // consume the event
        }
        return false;
    }

    public static boolean onMouseRelease(double mouseX, double mouseY, int button) {
        if (!editingHud) return false;
        // Any button release ends a drag. It returns false so the release is never consumed.
        dragging = false;
        return false;
    }

    public static boolean onMouseMove(double mouseX, double mouseY) {
        if (editingHud && dragging) {
            class_310 client = class_310.method_1551();
            int screenWidth = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();

            // Subtracting the grab offset gives the widget's top-left corner for the current
            // cursor position.
            int newX = (int)(mouseX - dragOffX);
            int newY = (int)(mouseY - dragOffY);

            // Clamp
            String mainText = "AutoEat [EATING] Thresh:" + hungerThreshold;
            int widgetW = client.field_1772.method_1727(mainText) + 10;
            newX = Math.max(0, Math.min(newX, screenWidth - widgetW));
            newY = Math.max(0, Math.min(newY, screenHeight - 16));

            // Snap to 20px grid
            int gridSize = 20;
            // Snapping comes after clamping, so a result can land up to 10 pixels past the clamp
            // edge. For example, 173 → 8.65 → 9 → 180. renderHudWidget clamps again when drawing.
            newX = Math.round((float)newX / gridSize) * gridSize;
            newY = Math.round((float)newY / gridSize) * gridSize;

            // Writing non-negative values here replaces the default placement from then on.
            hudX = newX;
            hudY = newY;
            return true;
        }
        return false;
    }

    /**
     * Scans hotbar 0 to 8 first, then 9 to 35. The strict greater-than keeps the first of equal
     * scores, so on a tie the hotbar copy wins.
     */
    private static int findBestFood(class_310 client) {
        int bestSlot = -1;
        float bestScore = -1;
        for (int i = 0; i < 36; i++) {
            var stack = client.field_1724.method_31548().method_5438(i);
            if (stack.method_7960()) continue;
            var foodComp = stack.method_57824(class_9334.field_50075);
            if (foodComp == null) continue;
            // Score = nutrition + saturation
            float score = foodComp.comp_2491() + foodComp.comp_2492();
            if (score > bestScore) { bestScore = score; bestSlot = i; }
        }
        return bestSlot;
    }

    private static void startEating(class_310 client, int foodSlot) {
        // The selected index and the food level are saved before any swap so stopEating can
        // restore the selection and the tick loop can detect a bite.
        prevSelectedSlot = client.field_1724.method_31548().field_7545;
        hungerBeforeEat = client.field_1724.method_7344().method_7586();
        eatTimer = 0;
        foodWasInInventory = false;
        savedHotbarItem = null;

        // Indices below 9 are hotbar slots and can be selected directly without moving anything.
        if (foodSlot < 9) {
            foodHotbarSlot = foodSlot;
        } else {
            // Food is in inventory — swap it to hotbar through the inventory screen, so the server moves it too
            foodWasInInventory = true;
            foodInventorySlot = foodSlot;
            int emptySlot = findEmptyHotbarSlot(client);
            if (emptySlot != -1) {
                // Move directly to an empty slot
                savedHotbarItem = null;
                foodHotbarSlot = emptySlot;
                // The food moves from its inventory index into the empty hotbar index through a
                // click on field_7498's field_7763 window. No savedHotbarItem is kept, so
                // stopEating won't move it back.
                client.field_1761.method_2906(client.field_1724.field_7498.field_7763, foodSlot, emptySlot, class_1713.field_7791, client.field_1724);
            } else {
                // No empty hotbar slot — swap with the current selected slot
                foodHotbarSlot = prevSelectedSlot;
                // The copy is taken before the click replaces that slot's contents, and stopEating
                // reads it later.
                savedHotbarItem = client.field_1724.method_31548().method_5438(prevSelectedSlot).method_7972();
                client.field_1761.method_2906(client.field_1724.field_7498.field_7763, foodSlot, prevSelectedSlot, class_1713.field_7791, client.field_1724);
            }
        }

        // Selection changes only after any swap has been issued, so the newly selected slot is the
        // one that should hold the food.
        client.field_1724.method_31548().field_7545 = foodHotbarSlot;
        isEating = true;
        // Held pressed across ticks until stopEating sets it back to false.
        client.field_1690.field_1904.method_23481(true);
    }

    private static void stopEating(class_310 client) {
        // The key is released before the selection changes so the hold doesn't carry over to the
        // restored slot.
        client.field_1690.field_1904.method_23481(false);
        isEating = false;

        // Restore selected slot first
        if (prevSelectedSlot != -1) {
            client.field_1724.method_31548().field_7545 = prevSelectedSlot;
        }

        // Restore hotbar to how it was before
        if (foodWasInInventory && savedHotbarItem != null && !savedHotbarItem.method_7960()) {
            // Swap back: the original item returns to the hotbar slot and any leftover food to its inventory slot
            client.field_1761.method_2906(client.field_1724.field_7498.field_7763, foodInventorySlot, foodHotbarSlot, class_1713.field_7791, client.field_1724);
        }

        prevSelectedSlot = -1;
        foodHotbarSlot = -1;
        foodWasInInventory = false;
        savedHotbarItem = null;
        // The 20-tick cooldown stops an immediate retry when eating ended by timeout or because
        // the food ran out.
        eatCooldown = 20;
    }

    /**
     * Returns the lowest empty hotbar index, or -1 when all nine are filled.
     */
    private static int findEmptyHotbarSlot(class_310 client) {
        for (int i = 0; i < 9; i++) {
            if (client.field_1724.method_31548().method_5438(i).method_7960()) return i;
        }
        return -1;
    }

    /**
     * Same linear scan over the main inventory range 9 to 35, returning -1 when none is empty.
     */
    private static int findEmptyInventorySlot(class_310 client) {
        for (int i = 9; i < 36; i++) {
            if (client.field_1724.method_31548().method_5438(i).method_7960()) return i;
        }
        return -1;
    }

    /**
     * -1 on either axis makes renderHudWidget and onMouseClick fall back to the bottom-center
     * default.
     */
    public static void resetHudPosition() {
        hudX = -1;
        hudY = -1;
    }

    // ─── Settings Screen ────────────────────────────────────────────────────

    public static class AutoEatSettingsScreen extends class_437 {
        /**
         * Each button is a 220 by 20 rectangle, centered on cx.
         */
        private static final int BW = 220;
        private static final int BH = 20;

        protected AutoEatSettingsScreen() {
            super(class_2561.method_43470("AutoEat Settings"));
        }

        /**
         * Rows start at y 50 and step by 26. Done is placed at gap × 6 (y 206), which leaves row 5
         * empty.
         */
        @Override
        protected void method_25426() {
            int cx = this.field_22789 / 2;
            int y = 50;
            int gap = 26;

            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("AutoEat: " + (enabled ? "§aON" : "§cOFF")),
                btn -> {
                    enabled = !enabled;
                    // The label is rebuilt after the toggle so it shows the new value without
                    // reopening the screen.
                    btn.method_25355(class_2561.method_43470("AutoEat: " + (enabled ? "§aON" : "§cOFF")));
                }
            ).method_46434(cx - BW / 2, y, BW, BH).method_46431());

            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Show HUD: " + (showHud ? "§aON" : "§cOFF")),
                btn -> {
                    showHud = !showHud;
                    btn.method_25355(class_2561.method_43470("Show HUD: " + (showHud ? "§aON" : "§cOFF")));
                }
            ).method_46434(cx - BW / 2, y + gap, BW, BH).method_46431());

            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Hunger Threshold: §e" + hungerThreshold + "/20"),
                btn -> {
                    // Cycles in even steps and wraps. For example, 16 → 18 → 20 → 2 → 4, since 20
                    // % 20 is 0.
                    hungerThreshold = ((hungerThreshold % 20) + 2);
                    btn.method_25355(class_2561.method_43470("Hunger Threshold: §e" + hungerThreshold + "/20"));
                }
            ).method_46434(cx - BW / 2, y + gap * 2, BW, BH).method_46431());

            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("§bOpen HUD Editor (drag to move)"),
                btn -> {
                    // Enters edit mode directly without the action-bar prompt that hudEditKey
                    // shows.
                    editingHud = true;
                    method_25419();
                }
            ).method_46434(cx - BW / 2, y + gap * 3, BW, BH).method_46431());

            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("§cReset HUD Position"),
                btn -> {
                    resetHudPosition();
                    // Only the label changes to confirm the reset; the screen stays open.
                    btn.method_25355(class_2561.method_43470("§aPosition Reset!"));
                }
            ).method_46434(cx - BW / 2, y + gap * 4, BW, BH).method_46431());

            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("§a✔ Done"),
                btn -> method_25419()
            ).method_46434(cx - BW / 2, y + gap * 6, BW, BH).method_46431());
        }

        @Override
        public boolean method_25421() {
            return false;
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            // method_25420 runs before the two centered lines and super's pass, so those later
            // draws land on top of whatever it paints.
            this.method_25420(context, mouseX, mouseY, delta);
            int cx = this.field_22789 / 2;
            context.method_25300(this.field_22793, "§l§nAutoEat Settings", cx, 15, 0x55FF55);
            context.method_25300(this.field_22793, "§8Press H to open HUD Editor in-game", cx, 28, 0x888888);
            super.method_25394(context, mouseX, mouseY, delta);
        }
    }
}
