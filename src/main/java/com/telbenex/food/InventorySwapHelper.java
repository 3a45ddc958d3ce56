package com.telbenex.food;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

/**
 * Swap logic for moving food between inventory, hotbar and off-hand.
 * Inventory slots are swapped through the player's current container menu.
 */
public final class InventorySwapHelper {

    /** Off-hand slot button id for {@link net.minecraft.world.inventory.ContainerInput#SWAP}. */
    private static final int OFFHAND_SWAP_BUTTON = 40;

    private InventorySwapHelper() {
    }

    public static void selectHotbarSlot(Minecraft client, int hotbarIndex) {
        LocalPlayer player = client.player;
        if (player == null || hotbarIndex < 0 || hotbarIndex > 8) {
            return;
        }
        // The local selection and the packet change together, and the packet is sent only when the
        // slot actually changes.
        if (player.getInventory().getSelectedSlot() != hotbarIndex) {
            player.getInventory().setSelectedSlot(hotbarIndex);
            client.getConnection().send(new ServerboundSetCarriedItemPacket(hotbarIndex));
        }
    }

    /**
     * Swap a main-inventory slot (9 and up) with the currently selected hotbar slot.
     */
    public static void swapInventoryWithSelectedHotbar(Minecraft client, int inventorySlot) {
        LocalPlayer player = client.player;
        if (player == null || inventorySlot < 9) {
            return;
        }
        int hotbarIndex = player.getInventory().getSelectedSlot();
        // Menu slot indices differ from inventory indices, so the slot has to be looked up in
        // whatever menu is open.
        int menuSlot = findMenuSlot(player.containerMenu, player.getInventory(), inventorySlot);
        if (menuSlot >= 0) {
            // A SWAP whose button is a hotbar index exchanges the clicked slot with that hotbar
            // slot.
            client.gameMode.handleContainerInput(
                    player.containerMenu.containerId,
                    menuSlot,
                    hotbarIndex,
                    ContainerInput.SWAP,
                    player);
        } else {
            // Used only when the open menu exposes no slot for this inventory index.
            player.getInventory().pickSlot(inventorySlot);
        }
    }

    /**
     * Swap an inventory slot with the off-hand slot.
     */
    public static void swapInventoryWithOffhand(Minecraft client, int inventorySlot) {
        LocalPlayer player = client.player;
        if (player == null || inventorySlot < 0) {
            return;
        }
        // When the open menu has no matching slot, nothing is swapped and nothing is reported.
        int menuSlot = findMenuSlot(player.containerMenu, player.getInventory(), inventorySlot);
        if (menuSlot >= 0) {
            client.gameMode.handleContainerInput(
                    player.containerMenu.containerId,
                    menuSlot,
                    OFFHAND_SWAP_BUTTON,
                    ContainerInput.SWAP,
                    player);
        }
    }

    public static void swapHotbarWithOffhand(Minecraft client, int hotbarIndex) {
        LocalPlayer player = client.player;
        if (player == null || hotbarIndex < 0 || hotbarIndex > 8) {
            return;
        }
        // The off-hand swap acts on the selected slot, so the slot has to be selected first.
        selectHotbarSlot(client, hotbarIndex);
        swapItemWithOffhand(client);
    }

    public static void swapItemWithOffhand(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null) {
            return;
        }
        // This action targets no block; the packet still needs a position and a face. Only the
        // packet is sent, and the local inventory isn't touched here.
        client.getConnection().send(new ServerboundPlayerActionPacket(
                ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND,
                BlockPos.ZERO,
                Direction.DOWN));
    }

    public static boolean hasFoodInHotbar(LocalPlayer player, int hotbarIndex) {
        return hotbarIndex >= 0 && hotbarIndex <= 8
                && FoodScanner.isFood(player.getInventory().getItem(hotbarIndex));
    }

    public static boolean hasFoodInOffhand(LocalPlayer player) {
        return FoodScanner.isFood(player.getOffhandItem());
    }

    /**
     * Returns the first menu slot backed by the player's inventory at that index, or -1 if the
     * open menu has none.
     */
    private static int findMenuSlot(AbstractContainerMenu menu, Inventory inventory, int inventoryIndex) {
        for (int i = 0; i < menu.slots.size(); i++) {
            Slot slot = menu.slots.get(i);
            if (slot.container instanceof Inventory && slot.getContainerSlot() == inventoryIndex) {
                return i;
            }
        }
        return -1;
    }
}
