// Stand-in for Fabric API's client chat events.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientSendMessageEvents {
    /**
     * A plain listener list, without Fabric's invoker.
     */
    public static final Event<AllowChat> ALLOW_CHAT = new Event<>();

    private ClientSendMessageEvents() {
    }

    @FunctionalInterface
    public interface AllowChat {
        boolean allowSendChatMessage(String message);
    }
}
