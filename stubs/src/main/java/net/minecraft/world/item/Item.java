// Stand-in for Minecraft's net.minecraft.world.item.Item (plain version for running the mod off-game).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    final int maxStackSize;
    final int maxDamage;
    final Rarity rarity;
    final FoodProperties food;

    public Item(Item.Properties properties) {
        this.maxDamage = properties.durability;
        this.maxStackSize = properties.durability > 0 ? 1 : properties.stackSize;
        this.rarity = properties.rarity;
        this.food = properties.food;
    }

    /** The item placing the given block, air when there is none. */
    public static Item byBlock(Block block) {
        Item item = BY_BLOCK.get(block);
        return item == null ? Items.f_41852_ : item;
    }

    static void mapBlock(Block block, Item item) {
        BY_BLOCK.put(block, item);
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return food != null ? UseAnim.EAT : UseAnim.NONE;
    }

    /** Ticks an item is used for before it finishes; 0 for items that are not used over time. */
    public int m_8105_(ItemStack stack) {
        // Always 32 for food here; Minecraft gives fast food 16.
        return food != null ? 32 : 0;
    }

    /** Food starts being eaten; other items do nothing. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Starts eating without the hunger check that Minecraft makes.
        if (food != null) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.pass(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    /** Food: the eater's food level and saturation rise by the food's values and one item is used (not in creative). */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (food == null) {
            return stack;
        }
        if (entity instanceof Player player) {
            // Minecraft also applies the food's effects and plays sounds, which this stub skips.
            player.getFoodData().eat(food.getNutrition(), food.getSaturationModifier());
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
        } else {
            stack.m_41774_(1);
        }
        return stack;
    }

    /** Forge hook called for worn armour on each player tick. */
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
    }

    @Override
    public String toString() {
        return ForgeRegistries.ITEMS.getKey(this).m_135815_();
    }

    public static class Properties {
        int stackSize = 64;
        int durability;
        Rarity rarity = Rarity.COMMON;
        FoodProperties food;

        public Properties() {
        }

        /** Max stack size. */
        public Item.Properties m_41487_(int size) {
            this.stackSize = size;
            return this;
        }

        public Item.Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Item.Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        Item.Properties durability(int durability) {
            this.durability = durability;
            return this;
        }
    }
}
