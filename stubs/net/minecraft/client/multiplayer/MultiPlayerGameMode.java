// Stand-in for the game's client interaction with the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Using an item in a hand, and the container SWAP input, both applied at once as the server would.
 */
public class MultiPlayerGameMode {

    /** Starts eating the food in that hand when the player can eat it. */
    public void useItem(LocalPlayer player, InteractionHand hand) {
        FoodProperties food = player.getItemInHand(hand).get(DataComponents.FOOD);
        if (food != null && (food.canAlwaysEat() || player.getFoodData().getFoodLevel() < 20)) {
            player.startUsingItem(hand);
        }
    }

    /** SWAP exchanges the clicked slot with the hotbar slot named by the button, or 40 for the offhand. */
    public void handleContainerInput(int containerId, int slotNum, int button, ContainerInput input, LocalPlayer player) {
        boolean validButton = button >= 0 && button <= 8 || button == Inventory.SLOT_OFFHAND;
        if (containerId != player.containerMenu.containerId || input != ContainerInput.SWAP || !validButton) {
            return;
        }
        Slot slot = player.containerMenu.slots.get(slotNum);
        ItemStack clicked = slot.getItem();
        slot.set(player.getInventory().getItem(button));
        player.getInventory().setItem(button, clicked);
    }
}
