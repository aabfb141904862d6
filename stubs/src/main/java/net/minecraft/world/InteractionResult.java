// Stand-in for Minecraft's net.minecraft.world.InteractionResult (plain version for running the mod off-game).
package net.minecraft.world;

/**
 * Lacks Minecraft's CONSUME_PARTIAL.
 */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    /** SUCCESS on the client side, CONSUME on the server side. */
    public static InteractionResult m_19078_(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }
}
