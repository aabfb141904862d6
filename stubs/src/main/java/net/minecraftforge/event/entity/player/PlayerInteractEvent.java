// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerInteractEvent (plain version for running the mod off-game).
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final InteractionHand hand;

    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        this.player = player;
        this.hand = hand;
    }

    public Player getEntity() {
        return player;
    }

    public Level getLevel() {
        return player.m_9236_();
    }

    /** Right click on a block, once per hand; cancelling stops the block's and the item's use. */
    public static class RightClickBlock extends PlayerInteractEvent {
        private final BlockPos pos;
        private final BlockHitResult hit;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) {
            super(player, hand);
            this.pos = pos;
            this.hit = hit;
        }

        /**
         * Here only RightClickBlock has getHand(); in Forge every interact event has it.
         */
        public InteractionHand getHand() {
            return super.hand;
        }

        public BlockPos getPos() {
            return pos;
        }
    }

    /** Right click on an entity; cancelling stops the interaction. */
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
