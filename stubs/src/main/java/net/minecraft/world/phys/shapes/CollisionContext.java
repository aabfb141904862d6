// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext (plain version for running the mod off-game; carries nothing).
package net.minecraft.world.phys.shapes;

/**
 * A class here; the game's is an interface.
 */
public class CollisionContext {
}
