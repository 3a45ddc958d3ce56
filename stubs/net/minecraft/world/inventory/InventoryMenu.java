// Stand-in for the player's inventory menu: main inventory, hotbar, then offhand.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(0);
        for (int i = 9; i < 36; i++) {
            slots.add(new Slot(inventory, i));
        }
        for (int i = 0; i < 9; i++) {
            slots.add(new Slot(inventory, i));
        }
        slots.add(new Slot(inventory, Inventory.SLOT_OFFHAND));
    }
}
