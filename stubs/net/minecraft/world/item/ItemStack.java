// Stand-in for a game item stack; a stack with no item or no count is empty.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public <T> T get(DataComponentType<T> type) {
        return isEmpty() ? null : type.get(item);
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    /**
     * Gives the item's id path, such as bread, where the game gives the item's translated display
     * name.
     */
    public Component getHoverName() {
        return Component.literal(item.id().path());
    }

    public void shrink(int amount) {
        count -= amount;
    }

    @Override
    public String toString() {
        return item.id() + " x" + count;
    }
}
