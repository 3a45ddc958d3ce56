package com.telbenex.food;

import com.telbenex.config.AutoEatConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FoodScanner {

    /**
     * Score is nutrition plus saturation, e.g. 8 + 12.8 = 20.8; a stack without a food component
     * scores 0.
     */
    public record FoodSlot(int slot, ItemStack stack, boolean isHotbar) {
        public float score() {
            FoodProperties food = stack.get(DataComponents.FOOD);
            if (food == null) return 0f;
            return food.nutrition() + food.saturation();
        }
    }

    /**
     * Below the health threshold a golden apple wins over every priority mode, and it skips the
     * full-hunger and harmful-food checks. Priority 2 picks the lowest score, 3 tries the custom
     * list and then the highest score, and any other value picks the highest.
     */
    public static FoodSlot findBestFood(LocalPlayer player, AutoEatConfig config) {
        if (player.getHealth() < config.gappleHealthThreshold) {
            FoodSlot gapple = findGapple(player, config.hotbarOnly);
            if (gapple != null) {
                return gapple;
            }
        }
        return switch (config.foodPriority) {
            case 2 -> findByScore(player, config.hotbarOnly, false);
            case 3 -> {
                FoodSlot custom = findCustomPriority(player, config);
                yield custom != null ? custom : findByScore(player, config.hotbarOnly, true);
            }
            default -> findByScore(player, config.hotbarOnly, true);
        };
    }

    /**
     * Scans in slot order with strict comparisons, so on equal scores the earlier slot wins unless
     * the newcomer is on the hotbar and the current best is not.
     */
    private static FoodSlot findByScore(LocalPlayer player, boolean hotbarOnly, boolean preferHighest) {
        FoodSlot best = null;
        for (int i : scannableSlotIndices(hotbarOnly)) {
            FoodSlot candidate = toFoodSlot(player, i, AutoEatConfig.get());
            if (candidate == null) continue;

            if (best == null) {
                best = candidate;
            } else if (preferHighest) {
                if (candidate.score() > best.score()) {
                    best = candidate;
                } else if (candidate.score() == best.score() && candidate.isHotbar() && !best.isHotbar()) {
                    best = candidate;
                } else if (candidate.isHotbar() && !best.isHotbar() && candidate.score() >= best.score()) {
                    best = candidate;
                }
            } else {
                if (candidate.score() < best.score()) {
                    best = candidate;
                } else if (candidate.score() == best.score() && candidate.isHotbar() && !best.isHotbar()) {
                    best = candidate;
                }
            }
        }
        return best;
    }

    /**
     * List order comes first: the first listed item with an edible stack wins, and only then does
     * slot order decide. Entries that don't parse are skipped.
     */
    private static FoodSlot findCustomPriority(LocalPlayer player, AutoEatConfig config) {
        List<String> priority = config.customFoodPriority;
        if (priority == null || priority.isEmpty()) {
            return null;
        }

        for (String entry : priority) {
            Identifier id = parseItemId(entry);
            if (id == null) continue;
            Item item = BuiltInRegistries.ITEM.getValue(id);
            if (item == null) continue;

            for (int i : scannableSlotIndices(config.hotbarOnly)) {
                ItemStack stack = player.getInventory().getItem(i);
                if (stack.isEmpty() || !stack.is(item)) continue;
                FoodSlot slot = toFoodSlot(player, i, config);
                if (slot != null) {
                    return slot;
                }
            }
        }
        return null;
    }

    private static FoodSlot toFoodSlot(LocalPlayer player, int slot, AutoEatConfig config) {
        ItemStack stack = player.getInventory().getItem(slot);
        if (stack.isEmpty()) return null;
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food == null) return null;
        if (!canEatStack(player, stack, food, config)) return null;
        // Only indices 0 to 8 count as hotbar, so the off-hand (index 40) is treated like main
        // inventory in tie-breaks.
        return new FoodSlot(slot, stack, slot < 9);
    }

    /**
     * Inventory indices 0–35 plus the off-hand as index 40; only the hotbar (0–8) when hotbarOnly is set.
     */
    private static int[] scannableSlotIndices(boolean hotbarOnly) {
        if (hotbarOnly) {
            return new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
        }
        // 36 inventory indices plus one off-hand entry.
        int[] slots = new int[37];
        for (int i = 0; i < 36; i++) {
            slots[i] = i;
        }
        slots[36] = Inventory.SLOT_OFFHAND;
        return slots;
    }

    private static boolean canEatStack(LocalPlayer player, ItemStack stack, FoodProperties food, AutoEatConfig config) {
        // A food level of 20 is full, so only always-edible food passes then.
        if (!food.canAlwaysEat() && player.getFoodData().getFoodLevel() >= 20) {
            return false;
        }
        if (!config.eatHarmfulFood && isHarmfulFoodItem(stack)) {
            return false;
        }
        return true;
    }

    private static boolean isHarmfulFoodItem(ItemStack stack) {
        return stack.is(Items.ROTTEN_FLESH)
                || stack.is(Items.SPIDER_EYE)
                || stack.is(Items.POISONOUS_POTATO)
                || stack.is(Items.PUFFERFISH);
    }

    /**
     * A bare name gets the "minecraft" namespace, so " apple " becomes "minecraft:apple". Returns
     * null for blank or unparsable input.
     */
    public static Identifier parseItemId(String raw) {
        if (raw == null || raw.isBlank()) return null;
        String trimmed = raw.trim();
        if (!trimmed.contains(":")) {
            trimmed = "minecraft:" + trimmed;
        }
        return Identifier.tryParse(trimmed);
    }

    public static boolean isFood(ItemStack stack) {
        return !stack.isEmpty() && stack.has(DataComponents.FOOD);
    }

    public static List<String> describePriorityList(AutoEatConfig config) {
        if (config.customFoodPriority == null || config.customFoodPriority.isEmpty()) {
            return List.of("(empty)");
        }
        // Returns a copy, so callers can't change the config list through it.
        return new ArrayList<>(config.customFoodPriority);
    }

    /**
     * Must stay in step with the cases of the switch in findBestFood.
     */
    public static String describeFoodPriority(int foodPriority) {
        return switch (foodPriority) {
            case 2 -> "worst (worst food first — rotten flesh before steak)";
            case 3 -> "custom (custom list — use /autoeat add <item>)";
            default -> "best (best food first)";
        };
    }

    /**
     * Finds the first golden or enchanted golden apple in the scanned slots.
     */
    public static FoodSlot findGapple(LocalPlayer player, boolean hotbarOnly) {
        // Returns the first match in scan order: hotbar, then main inventory, then off-hand.
        for (int i : scannableSlotIndices(hotbarOnly)) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.isEmpty()) continue;
            if (stack.is(Items.GOLDEN_APPLE) || stack.is(Items.ENCHANTED_GOLDEN_APPLE)) {
                return new FoodSlot(i, stack, i < 9);
            }
        }
        return null;
    }

    public static boolean hasGapple(LocalPlayer player, boolean hotbarOnly) {
        return findGapple(player, hotbarOnly) != null;
    }
}
