// Stand-in for Minecraft's net.minecraft.world.item.context.UseOnContext (plain version for running the mod off-game).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A use of a held stack on a block face. */
public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockPos clickedPos;
    private final Direction clickedFace;

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockPos clickedPos, Direction clickedFace) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.clickedPos = clickedPos;
        this.clickedFace = clickedFace;
    }

    /** Copies another context. */
    protected UseOnContext(UseOnContext other) {
        this(other.level, other.player, other.hand, other.stack, other.clickedPos, other.clickedFace);
    }

    /** The clicked block's position. */
    public BlockPos m_8083_() {
        return clickedPos;
    }

    public Level m_43725_() {
        return level;
    }

    /** May be null. */
    public Player m_43723_() {
        return player;
    }

    public ItemStack m_43722_() {
        return stack;
    }

    Direction clickedFace() {
        return clickedFace;
    }
}
