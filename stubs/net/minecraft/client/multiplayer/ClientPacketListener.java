// Stand-in for the game's connection to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * The packets the mod sends are applied as the server would, with the server's own record of the
 * selected hotbar slot.
 */
public class ClientPacketListener {
    private final LocalPlayer player;
    private final ClientSuggestionProvider suggestionsProvider = new ClientSuggestionProvider();
    private int serverSelectedSlot;

    public ClientPacketListener(LocalPlayer player) {
        this.player = player;
        this.serverSelectedSlot = player.getInventory().getSelectedSlot();
    }

    /**
     * Unlike the game's listener, which sends packets to the server, this applies the offhand swap
     * to the local inventory at once, using its own record of the server's selected slot.
     */
    public void send(Packet packet) {
        Inventory inventory = player.getInventory();
        if (packet instanceof ServerboundSetCarriedItemPacket carried) {
            serverSelectedSlot = carried.slot();
        } else if (packet instanceof ServerboundPlayerActionPacket action
                && action.action() == ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND) {
            ItemStack offhand = inventory.getItem(Inventory.SLOT_OFFHAND);
            inventory.setItem(Inventory.SLOT_OFFHAND, inventory.getItem(serverSelectedSlot));
            inventory.setItem(serverSelectedSlot, offhand);
        }
    }

    public ClientSuggestionProvider getSuggestionsProvider() {
        return suggestionsProvider;
    }
}
