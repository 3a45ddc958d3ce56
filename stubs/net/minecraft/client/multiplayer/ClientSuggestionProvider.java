// Stand-in for the game's client command source, which Fabric API makes a FabricClientCommandSource.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Feedback and errors are shown in the player's chat.
 */
public class ClientSuggestionProvider implements FabricClientCommandSource {
    @Override
    public void sendFeedback(Component message) {
        Minecraft.getInstance().player.sendSystemMessage(message);
    }

    @Override
    public void sendError(Component message) {
        sendFeedback(message);
    }
}
