// Stand-in for a game registry: values by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();

    public T register(Identifier id, T value) {
        values.put(id, value);
        return value;
    }

    /** Null for an id that names nothing. */
    public T getValue(Identifier id) {
        return values.get(id);
    }
}
