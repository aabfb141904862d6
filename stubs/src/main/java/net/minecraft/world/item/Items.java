// Stand-in for Minecraft's net.minecraft.world.item.Items (plain version for running the mod off-game).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla items the mod names, plus those its recipe data names, each registered under a minecraft: id
 * when this class is initialised.
 */
public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    /** Placeholder item reported by the furnace's output slots. */
    public static final Item f_41905_ = reg("barrier", new Item(new Item.Properties()));

    public static final Item f_42424_ = tool("wooden_hoe", Tiers.WOOD);
    public static final Item f_42387_ = tool("stone_hoe", Tiers.STONE);
    public static final Item f_42434_ = tool("iron_hoe", Tiers.IRON);
    public static final Item f_42392_ = tool("golden_hoe", Tiers.GOLD);
    public static final Item f_42397_ = tool("diamond_hoe", Tiers.DIAMOND);
    public static final Item f_42429_ = tool("netherite_hoe", Tiers.NETHERITE);

    public static final Item f_42399_ = reg("bowl", new Item(new Item.Properties()));
    public static final Item f_42446_ = reg("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42448_ = reg("lava_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42616_ = reg("emerald", new Item(new Item.Properties()));
    public static final Item f_151052_ = reg("copper_ingot", new Item(new Item.Properties()));
    public static final Item f_42714_ = plain("phantom_membrane");

    static final Item IRON_INGOT = plain("iron_ingot");
    static final Item GOLD_INGOT = plain("gold_ingot");
    static final Item DIAMOND = plain("diamond");
    static final Item NETHERITE_INGOT = plain("netherite_ingot");
    static final Item COBBLESTONE = plain("cobblestone");
    static final Item OAK_PLANKS = plain("oak_planks");

    static {
        for (String name : new String[] {
                "iron_nugget", "gold_nugget", "raw_iron", "raw_gold", "raw_copper", "netherite_scrap",
                "iron_block", "gold_block", "copper_block", "raw_iron_block", "raw_gold_block", "raw_copper_block",
                "coal", "charcoal", "stick", "stone", "flint", "string", "leather", "feather", "paper",
                "emerald_block", "bone_meal", "bone", "sugar", "wheat", "egg", "honeycomb", "honey_block",
                "spider_eye", "fermented_spider_eye", "glow_berries", "glow_ink_sac", "ink_sac",
                "carrot", "potato", "baked_potato", "beetroot", "apple", "bread", "cake",
                "beef", "porkchop", "chicken", "mutton", "rabbit", "cod", "salmon",
                "cooked_beef", "cooked_porkchop", "cooked_chicken", "cooked_mutton", "cooked_rabbit",
                "cooked_cod", "cooked_salmon" }) {
            // Foods such as apple, bread and the cooked meats become plain items here with no food
            // properties, so they cannot be eaten as they can in Minecraft.
            plain(name);
        }
        reg("water_bucket", new Item(new Item.Properties().m_41487_(1)));
        reg("milk_bucket", new Item(new Item.Properties().m_41487_(1)));
        reg("honey_bottle", new Item(new Item.Properties().m_41487_(16)));
        reg("glass_bottle", new Item(new Item.Properties()));
        for (String wood : new String[] { "oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry" }) {
            if (!wood.equals("oak")) {
                plain(wood + "_planks");
            }
            for (String part : new String[] { "_log", "_wood", "_slab", "_stairs", "_fence", "_fence_gate", "_door", "_trapdoor",
                    "_sign", "_pressure_plate", "_button" }) {
                // Wood blocks are plain items here, not block items, so they place nothing and
                // Item.byBlock does not find them.
                plain(wood + part);
            }
            plain("stripped_" + wood + "_log");
            plain("stripped_" + wood + "_wood");
        }
        String[] tiers = { "wooden", "stone", "iron", "golden", "diamond", "netherite" };
        Tiers[] values = { Tiers.WOOD, Tiers.STONE, Tiers.IRON, Tiers.GOLD, Tiers.DIAMOND, Tiers.NETHERITE };
        for (int i = 0; i < tiers.length; i++) {
            reg(tiers[i] + "_sword", new SwordItem(values[i], 3, -2.4f, new Item.Properties()));
            tool(tiers[i] + "_pickaxe", values[i]);
            tool(tiers[i] + "_axe", values[i]);
            tool(tiers[i] + "_shovel", values[i]);
        }
    }

    private static Item plain(String name) {
        return reg(name, new Item(new Item.Properties()));
    }

    /**
     * Gives a plain item with only the tier's durability, unlike Minecraft, where hoes, pickaxes,
     * axes and shovels are tool classes that also mine blocks and deal attack damage.
     */
    private static Item tool(String name, Tier tier) {
        return reg(name, new Item(new Item.Properties().durability(tier.m_6609_())));
    }

    private static Item reg(String name, Item item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
    }
}
