/*
 * Generates item model files in the "geppetto_utilities" namespace during data generation.
 * registerModels passes four armor items to trimmedArmorItem. For each entry of the trim map,
 * trimmedArmorItem writes one model that stacks a trim texture over the armor texture, and adds an
 * override to the item's own model that selects it by the "trim_type" predicate value. The
 * remaining methods each write one item model for an item or block, either from a vanilla parent
 * or from the block's own model.
 */
package nimble.datagen;

import java.util.LinkedHashMap;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.armortrim.TrimMaterial;
import net.minecraft.world.item.armortrim.TrimMaterials;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.init.GeppettoUtilitiesItems;

public class ModItemModelProvider extends ItemModelProvider
{

	/**
	 * Maps each trim material key to the predicate value its override matches. A LinkedHashMap
	 * keeps insertion order, so overrides are written in ascending value order, from 0.1 up to
	 * 1.0.
	 */
	private static LinkedHashMap<ResourceKey<TrimMaterial>, Float> trimMaterials = new LinkedHashMap<>();
	
	/**
	 * Runs once when the class loads, so the map is filled before any registerModels call reads
	 * it.
	 */
	static 
	{
		trimMaterials.put(TrimMaterials.f_265905_, 0.1F);
		trimMaterials.put(TrimMaterials.f_266000_, 0.2F);
		trimMaterials.put(TrimMaterials.f_265896_, 0.3F);
		trimMaterials.put(TrimMaterials.f_265870_, 0.4F);
		trimMaterials.put(TrimMaterials.f_265969_, 0.5F);
		trimMaterials.put(TrimMaterials.f_265937_, 0.6F);
		trimMaterials.put(TrimMaterials.f_266071_, 0.7F);
		trimMaterials.put(TrimMaterials.f_266027_, 0.8F);
		trimMaterials.put(TrimMaterials.f_265981_, 0.9F);
		trimMaterials.put(TrimMaterials.f_265872_, 1.0F);	}
	
	/**
	 * The modid passed here is the namespace that modLoc and the generated model paths use.
	 */
	public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper)
	{
		super(output, "geppetto_utilities", existingFileHelper);
	}

	@Override
	protected void registerModels()
	{
		trimmedArmorItem(GeppettoUtilitiesItems.PHANTOM_MEMBRANE_HELMET);
		trimmedArmorItem(GeppettoUtilitiesItems.PHANTOM_MEMBRANE_CHESTPLATE);
		trimmedArmorItem(GeppettoUtilitiesItems.PHANTOM_MEMBRANE_LEGGINGS);
		trimmedArmorItem(GeppettoUtilitiesItems.PHANTOM_MEMBRANE_BOOTS);
	}
	
	/**
	 * Does nothing for an item that is not an ArmorItem. Repeated withExistingParent calls with
	 * the same name return the same builder. Each pass of the loop therefore adds one more
	 * override to that one base model, and resets its parent and layer0 to the same values.
	 */
	private void trimmedArmorItem(RegistryObject<Item> itemRegistryObject)
	{
		// Must match the modid given to the constructor, because the per-trim models and the
		// override targets are both resolved in this namespace.
		final String MOD_ID = "geppetto_utilities";
		
		if (itemRegistryObject.get()instanceof ArmorItem armorItem)
		{
			trimMaterials.entrySet().forEach(entry ->
			{
				ResourceKey<TrimMaterial> trimMaterial = entry.getKey();
				float trimValue = entry.getValue();

				String slotName; 
				// The slot word builds the vanilla trim texture name. A slot outside the four
				// armor slots gives an empty word, so the path becomes
				// "trims/items/_trim_<material>".
				switch (armorItem.m_40402_())
				{
					case HEAD:
						slotName = "helmet";
						break;
					case CHEST:
						slotName = "chestplate";
						break;
					case LEGS:
						slotName = "leggings";
						break;
					case FEET:
						slotName = "boots";
						break;
					default:
						slotName = "";
				}

				// Built from the item's string form rather than its registry id, while the
				// override block below uses getId.
				String armorItemPath = "item/" + armorItem;
				// For a helmet and a material whose key path is "m", this gives
				// "trims/items/helmet_trim_m", and the trim model name ends in "_m_trim".
				String trimPath = "trims/items/" + slotName + "_trim_" + trimMaterial.m_135782_().m_135815_();		
				String currentTrimName = armorItemPath + "_" + trimMaterial.m_135782_().m_135815_() + "_trim";

				ResourceLocation armorItemResLoc = new ResourceLocation(MOD_ID, armorItemPath);
				// Has no namespace argument, so it resolves to the minecraft namespace, where the
				// vanilla trim item textures are.
				ResourceLocation trimResLoc = new ResourceLocation(trimPath);
				ResourceLocation trimNameResLoc = new ResourceLocation(MOD_ID, currentTrimName);

				/*
				 * This is used for making the ExistingFileHelper acknowledge that this is a
				 * valid texture so that we can reference it without it trying to use mcLoc()
				 */
				existingFileHelper.trackGenerated(trimResLoc, PackType.CLIENT_RESOURCES, ".png", "textures");

				/*
				 * The layer0 texture key here is the one that is the base texture (aka the item
				 * you are trimming, in vanilla's case those are the 2D armor item textures)
				 * layer1 here is the trim item textures
				 */
				getBuilder(currentTrimName)
						.parent(new ModelFile.UncheckedModelFile("item/generated"))
						.texture("layer0", armorItemResLoc)
						.texture("layer1", trimResLoc);

				/*
				 * Here we are saying what predicates will use the model we made above,
				 * using vanilla's trim_type predicate
				 */
				withExistingParent(itemRegistryObject.getId().m_135815_(), mcLoc("item/generated"))
						.override()
						.model(new ModelFile.UncheckedModelFile(trimNameResLoc))
						.predicate(mcLoc("trim_type"), trimValue)
						.end()
						.texture("layer0", new ResourceLocation(MOD_ID, "item/" + itemRegistryObject.getId().m_135815_()));
			});
		}
	}

	/**
	 * Flat item model: the item/generated parent with one layer0 texture at item/<id> in this
	 * mod's namespace.
	 */
	private ItemModelBuilder simpleItem(RegistryObject<Item> item) 
	{
		return withExistingParent(item.getId().m_135815_(),
				new ResourceLocation("item/generated"))
				.texture("layer0",
						new ResourceLocation("geppetto_utilities", "item/" + item.getId().m_135815_()));
	}

	/**
	 * The model name carries the namespace prefix, and the parent is this mod's block model of the
	 * same name, so the item simply reuses the block model.
	 */
	public void evenSimplerBlockItem(RegistryObject<Block> block) 
	{
		this.withExistingParent("geppetto_utilities:" + ForgeRegistries.BLOCKS.getKey(block.get()).m_135815_(),
				modLoc("block/" + ForgeRegistries.BLOCKS.getKey(block.get()).m_135815_()));

	}

	/**
	 * Uses the block's "_bottom" model as the parent, so a block model with that suffix must
	 * exist.
	 */
	public void trapdoorItem(RegistryObject<Block> block) 
	{
		this.withExistingParent(ForgeRegistries.BLOCKS.getKey(block.get()).m_135815_(),
				modLoc("block/" + ForgeRegistries.BLOCKS.getKey(block.get()).m_135815_() + "_bottom"));
	}

	/**
	 * The parent is vanilla's fence_inventory model. Its "texture" slot takes the base block's
	 * texture, not the fence block's own.
	 */
	public void fenceItem(RegistryObject<Block> block, RegistryObject<Block> baseBlock) 
	{
		this.withExistingParent(ForgeRegistries.BLOCKS.getKey(block.get()).m_135815_(), mcLoc("block/fence_inventory"))
				.texture("texture", new ResourceLocation("geppetto_utilities",
						"block/" + ForgeRegistries.BLOCKS.getKey(baseBlock.get()).m_135815_()));
	}

	/**
	 * Same pattern as fenceItem, with the button_inventory parent.
	 */
	public void buttonItem(RegistryObject<Block> block, RegistryObject<Block> baseBlock) 
	{
		this.withExistingParent(ForgeRegistries.BLOCKS.getKey(block.get()).m_135815_(), mcLoc("block/button_inventory"))
				.texture("texture", new ResourceLocation("geppetto_utilities",
						"block/" + ForgeRegistries.BLOCKS.getKey(baseBlock.get()).m_135815_()));
	}

	/**
	 * The wall_inventory parent names its texture slot "wall" rather than "texture".
	 */
	public void wallItem(RegistryObject<Block> block, RegistryObject<Block> baseBlock) 
	{
		this.withExistingParent(ForgeRegistries.BLOCKS.getKey(block.get()).m_135815_(), mcLoc("block/wall_inventory"))
				.texture("wall", new ResourceLocation("geppetto_utilities",
						"block/" + ForgeRegistries.BLOCKS.getKey(baseBlock.get()).m_135815_()));
	}

	/**
	 * Same as simpleItem, but with the item/handheld parent.
	 */
	private ItemModelBuilder handheldItem(RegistryObject<Item> item) 
	{
		return withExistingParent(item.getId().m_135815_(),
				new ResourceLocation("item/handheld"))
				.texture("layer0",
						new ResourceLocation("geppetto_utilities", "item/" + item.getId().m_135815_()));
	}

	/**
	 * Like simpleItem, but keyed by a block's id. It still points at a texture under item/, not
	 * block/.
	 */
	private ItemModelBuilder simpleBlockItem(RegistryObject<Block> block) 
	{
		return withExistingParent(block.getId().m_135815_(),
				new ResourceLocation("item/generated"))
				.texture("layer0",
						new ResourceLocation("geppetto_utilities", "item/" + block.getId().m_135815_()));
	}
	
}
