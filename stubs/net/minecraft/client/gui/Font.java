// Stand-in for the game's font, which the HUD only passes through.
package net.minecraft.client.gui;

public class Font {
}
