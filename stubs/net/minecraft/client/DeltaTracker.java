// Stand-in for the game's frame timer, which the HUD only passes through.
package net.minecraft.client;

public interface DeltaTracker {
}
