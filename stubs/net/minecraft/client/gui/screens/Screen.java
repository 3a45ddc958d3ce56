// Stand-in for an open game screen.
package net.minecraft.client.gui.screens;

public class Screen {
}
