/*
 * Declares every item of the geppetto_utilities namespace as a RegistryObject on one Forge
 * DeferredRegister, so each supplier runs only when Forge fires item registration and the fields
 * can be resolved only after that. Plain items wrap their own item classes. Seven block items are
 * made through the block helper from entries in GeppettoUtilitiesBlocks, the honey cake item is
 * bound to its block directly, and four armor pieces share one material. GeppettoUtilitiesTabs
 * reads these fields to fill the creative tab, so the two lists must be kept in step.
 */
package nimble.init;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.items.CrystalItem;
import nimble.items.FalseEmeraldItem;
import nimble.items.FertilizerItem;
import nimble.items.FirewoodItem;
import nimble.items.SaltItem;
import nimble.items.armi.CopperRudeItem;
import nimble.items.armi.DiamondBladeItem;
import nimble.items.armi.GoldenBladeItem;
import nimble.items.armi.IronBladeItem;
import nimble.items.armi.NetheriteBladeItem;
import nimble.items.armi.StoneBladeItem;
import nimble.items.armi.StoneRudeItem;
import nimble.items.armi.WoodenBladeItem;
import nimble.items.armi.WoodenRudeItem;
import nimble.items.cibi.BoiledCarrotsItem;
import nimble.items.cibi.EyesStewItem;
import nimble.items.cibi.GlowedSoupItem;
import nimble.items.cibi.HoneyCakeItem;
import nimble.items.cibi.TastyCookedBeefItem;
import nimble.items.cibi.TastyCookedChickenItem;
import nimble.items.cibi.TastyCookedCodItem;
import nimble.items.cibi.TastyCookedMuttonItem;
import nimble.items.cibi.TastyCookedPorkchopItem;
import nimble.items.cibi.TastyCookedRabbitItem;
import nimble.items.cibi.TastyCookedSalmonItem;

public class GeppettoUtilitiesItems {
	/**
	 * REGISTRY must stay the first field: static fields initialise top to bottom, and every later
	 * field calls REGISTRY.register during class initialisation, so moving it lower would hit a
	 * null REGISTRY. Entries only take effect once REGISTRY is registered on the mod event bus,
	 * and a repeated name makes register throw.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "geppetto_utilities");
	/**
	 * Each name string becomes the path of the id geppetto_utilities:<name>, while the field name
	 * is only a Java handle; calling get() on any of these before registration has run fails.
	 */
	public static final RegistryObject<Item> FIREWOOD = REGISTRY.register("firewood", () -> new FirewoodItem());
	public static final RegistryObject<Item> FERTILIZER = REGISTRY.register("fertilizer", () -> new FertilizerItem());
	public static final RegistryObject<Item> BOILED_CARROTS = REGISTRY.register("boiled_carrots", () -> new BoiledCarrotsItem());
	public static final RegistryObject<Item> EYES_STEW = REGISTRY.register("eyes_stew", () -> new EyesStewItem());
	public static final RegistryObject<Item> GLOWED_SOUP = REGISTRY.register("glowed_soup", () -> new GlowedSoupItem());
	public static final RegistryObject<Item> CRYSTAL = REGISTRY.register("crystal", () -> new CrystalItem());
	public static final RegistryObject<Item> FALSE_EMERALD = REGISTRY.register("false_emerald", () -> new FalseEmeraldItem());
	public static final RegistryObject<Item> COPPER_RUDE = REGISTRY.register("copper_rude", () -> new CopperRudeItem());
	public static final RegistryObject<Item> STONE_RUDE = REGISTRY.register("stone_rude", () -> new StoneRudeItem());
	public static final RegistryObject<Item> WOODEN_RUDE = REGISTRY.register("wooden_rude", () -> new WoodenRudeItem());
	public static final RegistryObject<Item> DIAMOND_BLADE = REGISTRY.register("diamond_blade", () -> new DiamondBladeItem());
	public static final RegistryObject<Item> GOLDEN_BLADE = REGISTRY.register("golden_blade", () -> new GoldenBladeItem());
	public static final RegistryObject<Item> IRON_BLADE = REGISTRY.register("iron_blade", () -> new IronBladeItem());
	public static final RegistryObject<Item> NETHERITE_BLADE = REGISTRY.register("netherite_blade", () -> new NetheriteBladeItem());
	public static final RegistryObject<Item> STONE_BLADE = REGISTRY.register("stone_blade", () -> new StoneBladeItem());
	public static final RegistryObject<Item> WOODEN_BLADE = REGISTRY.register("wooden_blade", () -> new WoodenBladeItem());

	/**
	 * The field type requires HoneyCakeItem to be a BlockItem.
	 * GeppettoUtilitiesBlocks.HONEY_CAKE.get() sits inside the supplier, so it runs only during
	 * item registration, which Forge performs after block registration, and the block already
	 * exists by then.
	 */
	public static final RegistryObject<BlockItem> HONEY_CAKE = REGISTRY.register("honey_cake", () -> new HoneyCakeItem(GeppettoUtilitiesBlocks.HONEY_CAKE.get()));
	public static final RegistryObject<Item> SALT = REGISTRY.register("salt", () -> new SaltItem());
	public static final RegistryObject<Item> TASTY_COOKED_BEEF = REGISTRY.register("tasty_cooked_beef", () -> new TastyCookedBeefItem());
	public static final RegistryObject<Item> TASTY_COOKED_CHICKEN = REGISTRY.register("tasty_cooked_chicken", () -> new TastyCookedChickenItem());
	public static final RegistryObject<Item> TASTY_COOKED_COD = REGISTRY.register("tasty_cooked_cod", () -> new TastyCookedCodItem());
	public static final RegistryObject<Item> TASTY_COOKED_MUTTON = REGISTRY.register("tasty_cooked_mutton", () -> new TastyCookedMuttonItem());
	public static final RegistryObject<Item> TASTY_COOKED_PORKCHOP = REGISTRY.register("tasty_cooked_porkchop", () -> new TastyCookedPorkchopItem());
	public static final RegistryObject<Item> TASTY_COOKED_RABBIT = REGISTRY.register("tasty_cooked_rabbit", () -> new TastyCookedRabbitItem());
	public static final RegistryObject<Item> TASTY_COOKED_SALMON = REGISTRY.register("tasty_cooked_salmon", () -> new TastyCookedSalmonItem());
	/**
	 * Each of these seven block items gets the same name as its block through the block helper, so
	 * the MANGER block's id path is reused unchanged as the MANGER item's name.
	 */
	public static final RegistryObject<Item> MANGER = block(GeppettoUtilitiesBlocks.MANGER);
	public static final RegistryObject<Item> KETTLE = block(GeppettoUtilitiesBlocks.KETTLE);
	public static final RegistryObject<Item> WOODCUTTER = block(GeppettoUtilitiesBlocks.WOODCUTTER);
	public static final RegistryObject<Item> DRYER = block(GeppettoUtilitiesBlocks.DRYER);
	public static final RegistryObject<Item> PRESSURE_OVEN = block(GeppettoUtilitiesBlocks.PRESSURE_OVEN);
	public static final RegistryObject<Item> COMPACTOR = block(GeppettoUtilitiesBlocks.COMPACTOR);
	public static final RegistryObject<Item> METAL_MELTING_FURNACE = block(GeppettoUtilitiesBlocks.METAL_MELTING_FURNACE);
	/**
	 * The four phantom membrane pieces differ only in ArmorItem.Type. All of them use
	 * GeppettoutilitiesArmorMaterials.PHANTOM_MEMBRANE and a fresh default Item.Properties.
	 */
	public static final RegistryObject<Item> PHANTOM_MEMBRANE_HELMET = REGISTRY.register("phantom_membrane_helmet",
			() -> new GeppettoUtilitiesArmorItem(GeppettoutilitiesArmorMaterials.PHANTOM_MEMBRANE, ArmorItem.Type.HELMET, new Item.Properties()));
	public static final RegistryObject<Item> PHANTOM_MEMBRANE_CHESTPLATE = REGISTRY.register("phantom_membrane_chestplate",
			() -> new GeppettoUtilitiesArmorItem(GeppettoutilitiesArmorMaterials.PHANTOM_MEMBRANE, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
	public static final RegistryObject<Item> PHANTOM_MEMBRANE_LEGGINGS = REGISTRY.register("phantom_membrane_leggings",
			() -> new GeppettoUtilitiesArmorItem(GeppettoutilitiesArmorMaterials.PHANTOM_MEMBRANE, ArmorItem.Type.LEGGINGS, new Item.Properties()));
	public static final RegistryObject<Item> PHANTOM_MEMBRANE_BOOTS = REGISTRY.register("phantom_membrane_boots",
			() -> new GeppettoUtilitiesArmorItem(GeppettoutilitiesArmorMaterials.PHANTOM_MEMBRANE, ArmorItem.Type.BOOTS, new Item.Properties()));

	/**
	 * Registers a plain BlockItem for a block without a hand-written name: the name comes from
	 * block.getId() through m_135815_. block.get() stays inside the supplier because the block is
	 * not resolved until block registration has run, while getId() can be read earlier because a
	 * RegistryObject knows its id from creation.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
