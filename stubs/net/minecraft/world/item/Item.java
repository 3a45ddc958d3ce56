// Stand-in for a game item: its id and, for food, its food component.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;

public record Item(Identifier id, FoodProperties food) {
}
