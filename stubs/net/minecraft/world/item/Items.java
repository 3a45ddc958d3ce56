// Stand-in for the game's items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;

/**
 * The foods the mod names, a few common foods with their game values, and one non-food.
 */
public final class Items {
    /**
     * The game registers its items into BuiltInRegistries.ITEM; here the registry is this class's
     * own, and only these eleven items exist.
     */
    public static final Registry<Item> REGISTRY = new Registry<>();

    public static final Item APPLE = food("apple", 4, 2.4f, false);
    public static final Item BREAD = food("bread", 5, 6.0f, false);
    public static final Item CARROT = food("carrot", 3, 3.6f, false);
    public static final Item COOKED_BEEF = food("cooked_beef", 8, 12.8f, false);
    public static final Item GOLDEN_APPLE = food("golden_apple", 4, 9.6f, true);
    public static final Item ENCHANTED_GOLDEN_APPLE = food("enchanted_golden_apple", 4, 9.6f, true);
    public static final Item ROTTEN_FLESH = food("rotten_flesh", 4, 0.8f, false);
    public static final Item SPIDER_EYE = food("spider_eye", 2, 3.2f, false);
    public static final Item POISONOUS_POTATO = food("poisonous_potato", 2, 1.2f, false);
    public static final Item PUFFERFISH = food("pufferfish", 1, 0.2f, false);
    public static final Item DIAMOND_SWORD = register("diamond_sword", null);

    private Items() {
    }

    private static Item food(String name, int nutrition, float saturation, boolean canAlwaysEat) {
        return register(name, new FoodProperties(nutrition, saturation, canAlwaysEat));
    }

    private static Item register(String name, FoodProperties food) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", name);
        return REGISTRY.register(id, new Item(id, food));
    }
}
