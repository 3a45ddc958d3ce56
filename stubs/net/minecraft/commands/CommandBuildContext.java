// Stand-in for the game's registry access given to command registration, which the mod only
// passes through.
package net.minecraft.commands;

public interface CommandBuildContext {
}
