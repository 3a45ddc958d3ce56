// Stand-in for the game's container inputs; only SWAP.
package net.minecraft.world.inventory;

public enum ContainerInput {
    SWAP
}
