// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (plain version for running the mod off-game).
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = EntityType.Builder
            .<Player>m_20704_((type, level) -> new Player(level, BlockPos.f_121853_), MobCategory.MISC)
            .m_20699_(0.6f, 1.8f).m_20712_("player");

    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final Map<ResourceLocation, Integer> stats = new HashMap<>();
    private boolean creative;
    /** The open menu on this side, or null when none. */
    public AbstractContainerMenu f_36096_;

    /** A player standing at the centre of the block's floor. */
    public Player(Level level, BlockPos pos) {
        super(TYPE, level);
        m_20343_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getOffhand();
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.MAIN_SIZE + 4, stack);
    }

    public void m_36220_(ResourceLocation stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /** How many times the statistic was awarded. */
    public int getStat(ResourceLocation stat) {
        return stats.getOrDefault(stat, 0);
    }

    public void m_5893_(MenuProvider provider) {
        Host.openMenu(this, provider, null);
    }

    /** Closes the open menu (posting PlayerContainerEvent.Close) and the screen. */
    public void m_6915_() {
        AbstractContainerMenu menu = f_36096_;
        if (menu != null) {
            MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, menu));
            menu.m_6877_(this);
            // The game's Player sets the open menu back to its own inventory menu here instead of
            // null, and it does not clear a client screen.
            f_36096_ = null;
        }
        Minecraft.m_91087_().screen = null;
    }

    /** Also gives each armour stack its inventory tick. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        for (int i = 0; i < inventory.f_35975_.size(); i++) {
            ItemStack stack = inventory.m_36052_(i);
            if (!stack.m_41619_()) {
                stack.m_41720_().onInventoryTick(stack, m_9236_(), this, i, inventory.selected);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Unlike the game's Player, no inventory contents are written here, so items are not kept
        // across save and load; only the two values below are.
        super.m_7380_(tag);
        tag.m_128379_("Creative", creative);
        tag.m_128405_("SelectedItemSlot", inventory.selected);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        creative = tag.m_128471_("Creative");
        inventory.selected = tag.m_128451_("SelectedItemSlot");
    }
}
