// Stand-in for the game's chat colours; the stand-in game prints text without them.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY,
    GREEN,
    GOLD,
    RED,
    WHITE
}
