// Stand-in for the game's data components: only food.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public final class DataComponents {
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>(Item::food);

    private DataComponents() {
    }
}
