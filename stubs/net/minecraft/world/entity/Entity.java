// Stand-in for a game entity, such as the one under the crosshair.
package net.minecraft.world.entity;

public class Entity {
}
