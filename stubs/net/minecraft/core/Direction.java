// Stand-in for the game's block face.
package net.minecraft.core;

public enum Direction {
    DOWN
}
