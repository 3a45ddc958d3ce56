// Stand-in for a game data component type: reads the component from an item.
package net.minecraft.core.component;

import java.util.function.Function;

import net.minecraft.world.item.Item;

public final class DataComponentType<T> {
    private final Function<Item, T> reader;

    public DataComponentType(Function<Item, T> reader) {
        this.reader = reader;
    }

    public T get(Item item) {
        return reader.apply(item);
    }
}
