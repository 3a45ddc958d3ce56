// Stand-in for the game's registry access given to command registration.
package net.minecraft.commands;

/**
 * The mod only passes it through.
 */
public interface CommandBuildContext {
}
