// Stand-in for the game's HUD drawing: prints each text with its position and colour.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        System.out.printf("[HUD] x=%d y=%d #%08X %s%n", x, y, color, text.getString());
    }
}
