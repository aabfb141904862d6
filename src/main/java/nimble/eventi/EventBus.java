/*
 * Reacts to right-clicks on blocks while the main hand holds one of six listed items. On one
 * specific block, it spawns a single fertilizer item above it, swaps the block for another and
 * costs one point of durability. On a crop, but only on the server and only at the stage the check
 * below accepts, it hands the drops to the player, drops any overflow at the block, plays the
 * block's sound, resets the crop and costs one point of durability. Other blocks are left alone.
 */
package nimble.eventi;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import nimble.init.GeppettoUtilitiesItems;

import obnozo.Operazioni;

@Mod.EventBusSubscriber
public class EventBus {
    /**
     * Both lists hold the same six items. Matching uses the stack's item alone, so count and data
     * play no part.
     */
    private static final List<Item> ITEM_CONSENTITI_PER_AVERE_IL_FERTILIZZANTE = List.of(Items.f_42424_, Items.f_42387_, Items.f_42434_, Items.f_42392_, Items.f_42397_, Items.f_42429_);
    private static final List<Item> ITEM_CONSENTITI_PER_I_CROPBLOCK = List.of(Items.f_42424_, Items.f_42387_, Items.f_42434_, Items.f_42392_, Items.f_42397_, Items.f_42429_);

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Calls for any hand other than the one m_7655_ reports return at once, so the body runs
        // for at most one hand per event.
        if (event.getHand() != event.getEntity().m_7655_())
            return;

        Player player = event.getEntity();
        Level world = event.getLevel();
        BlockPos blockPos = event.getPos();
        BlockPos blockPosSopra = blockPos.m_7494_();
        BlockState blockState = world.m_8055_(blockPos);
        ItemStack itemStack = player.m_21205_();
        if (blockState.m_60734_().equals(Blocks.f_50599_)) {
            if (ITEM_CONSENTITI_PER_AVERE_IL_FERTILIZZANTE.contains(itemStack.m_41720_())) {
                // The fertilizer appears at the integer coordinates of the position directly above
                // the clicked block.
                world.m_7967_(new ItemEntity(world, blockPosSopra.m_123341_(), blockPosSopra.m_123342_(), blockPosSopra.m_123343_(), new ItemStack(GeppettoUtilitiesItems.FERTILIZER.get(), 1)));
                // Flag 3 both notifies neighbours and sends the change to clients.
                world.m_7731_(blockPos, Blocks.f_50093_.m_49966_(), 3);
                // Durability is only charged when m_41763_ holds for the held stack.
                if (itemStack.m_41763_())
                    itemStack.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
            }
        } else {
            if (blockState.m_60734_() instanceof CropBlock) {
                CropBlock cropBlock = (CropBlock) blockState.m_60734_();
                if (ITEM_CONSENTITI_PER_I_CROPBLOCK.contains(itemStack.m_41720_())) {
                    // The f_46443_ test must come first because it guards the ServerLevel cast
                    // below. Harvest also requires m_52305_ of this state to equal m_7419_; any
                    // other stage falls through with no effect.
                    if (!world.f_46443_ && cropBlock.m_52305_(blockState) == cropBlock.m_7419_()) {
                        for (ItemStack drop : CropBlock.m_49869_(blockState, (ServerLevel) world, blockPos, null)) {
                            // Any positive count returned here is dropped at the block's position
                            // as a new stack of the drop's item. For example, a returned 2 from a
                            // drop of 3 drops a stack of 2, while 0 drops nothing.
                            int quantitaRimasta = Operazioni.giveItemToPlayer(player, drop.m_41777_(), drop.m_41613_());
                            if (quantitaRimasta > 0)
                                Operazioni.dropItem(world,
                                        new Vec3(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_()),
                                        new ItemStack(drop.m_41720_(), quantitaRimasta));
                        }
                        world.m_5594_(null, blockPos, blockState.m_60827_().m_56775_(), SoundSource.BLOCKS, 1.0f, 1.0f);
                        // The crop is replaced by the state m_52289_(0) returns, not removed, so
                        // the same position can be harvested again later.
                        world.m_7731_(blockPos, cropBlock.m_52289_(0), 3);
                        if (itemStack.m_41763_())
                            itemStack.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
                    }
                }
            }
        }
    }
}
