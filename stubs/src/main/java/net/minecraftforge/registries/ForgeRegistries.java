// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries (plain version for running the mod off-game).
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = plain("sound_event");
    public static final ForgeRegistry<ParticleOptions> PARTICLE_TYPES = plain("particle_type");
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = plain("mob_effect");
    /**
     * Plain here, unlike Forge, where the block registry is defaulted to minecraft:air as the item
     * one is, so an unknown block id gives null in this stub.
     */
    public static final ForgeRegistry<Block> BLOCKS = plain("block");
    /** Defaulted to air: unknown items read back as minecraft:air and unknown ids as the air item. */
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("minecraft", "item"),
            new ResourceLocation("minecraft", "air"), () -> Items.f_41852_);
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = plain("block_entity_type");
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = plain("menu");
    public static final ForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = plain("recipe_serializer");
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = plain("entity_type");
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = plain("creative_mode_tab");

    private static final List<ForgeRegistry<?>> ALL = List.of(SOUND_EVENTS, PARTICLE_TYPES, MOB_EFFECTS, BLOCKS, ITEMS,
            BLOCK_ENTITY_TYPES, MENU_TYPES, RECIPE_SERIALIZERS, ENTITY_TYPES, CREATIVE_MODE_TABS);

    /** The registry a vanilla registry key (e.g. Registries.f_256929_) stands for, matched by its id. */
    public static ForgeRegistry<?> byKey(ResourceKey<?> key) {
        for (ForgeRegistry<?> registry : ALL)
            if (registry.getRegistryName().equals(key.m_135782_()))
                return registry;
        throw new IllegalArgumentException("No registry for key " + key.m_135782_());
    }

    private static <T> ForgeRegistry<T> plain(String path) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft", path), null, null);
    }
}
