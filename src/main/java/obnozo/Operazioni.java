package obnozo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Static helper methods shared by the client and server code.
 */
public class Operazioni {

    //RANDOM-----------------------------------
    public static double getRandomBetween(double min,double max ){
        Random random=new Random();
        return min + (max-min)*random.nextDouble();
    }
    public static int getRandomBetween(int min,int max ){
        Random random=new Random();
        // Both bounds are inclusive, because nextInt excludes its argument and the +1 makes up for
        // it. For min=2 and max=4 the result is 2, 3 or 4. It throws if max < min.
        return random.nextInt(max-min+1)+min;
    }
    //PERCENTUALE------------------------------
    /**
     * Returns one of the given values, each with a chance proportional to it: (10, 90) gives 10
     * one time in ten.
     */
    public static float CalcoloPercentuale(float... percentuali){
        float percentuali_somma=0;
        for (float p:percentuali) {
            percentuali_somma+=p;
        }
        float ultimo_valore=percentuali[0];
        float soglia=(float)getRandomBetween(0d,percentuali_somma);
        for (int v=0;v<percentuali.length&&soglia>=0;v++){
            ultimo_valore=percentuali[v];
            soglia-=percentuali[v];
        }
        return ultimo_valore;
    }

    public static double lerp(double start, double end, double t) {
        return start + t * (end - start);
    }
    public static float lerp(float start, float end, float t) {
        return start + t * (end - start);
    }

    //CERCA DISTANZA DAL TERRENO
    public static double getDistanceToGround(Level level, Entity entity, double distanzaMax) {
        Vec3 startPosition = entity.m_20182_();

        // Definisci un punto di partenza e un punto finale sotto di esso
        Vec3 endPosition = startPosition.m_82492_(0, distanzaMax, 0);  // Modifica il range con la distanza desiderata

        // Effettua un ray trace
        BlockHitResult result = level.m_45547_(new ClipContext(startPosition, endPosition, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));

        // Controlla se il ray trace ha colpito un blocco e restituisci la distanza
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            return result.m_82450_().m_82554_(startPosition);
        }

        // Altrimenti restituisci Double.MAX_VALUE per indicare che non c'è un blocco sotto
        return Double.MAX_VALUE;
    }

    /**
     * Returns the ingredients of the first crafting recipe whose result is the same item as
     * itemStack. Count and NBT are ignored. When no recipe matches, get() throws and the catch
     * turns that into an empty list, so callers must handle an empty result.
     */
    public static List<Ingredient> getIngredientsForItem(ServerLevel world, ItemStack itemStack) {
        RecipeManager recipeManager = world.m_7465_();
        try {
            Optional<CraftingRecipe> CraftingRecipeOptional = recipeManager.m_44013_(RecipeType.f_44107_).stream()
                    .filter(recipe -> recipe.m_8043_(world.m_9598_()).m_150930_(itemStack.m_41720_()))
                    .findFirst();

            // Ottieni i componenti richiesti dalla ricetta
            return CraftingRecipeOptional.get().m_7527_();
        }
        catch (Exception e){

            return new ArrayList<>();
        }


    }


    /**
     * Writes entries as "namespace:path->count" separated by commas, for example
     * "minecraft:iron_ingot->3,minecraft:coal->1". The order follows the map's iteration order.
     */
    public static String DizionarioInvToJson(Map<Item, Integer> diz){
        String str="";
        for (Map.Entry<Item, Integer> entry : diz.entrySet()) {
            str+=","+ ForgeRegistries.ITEMS.getKey(entry.getKey()).toString()+"->"+entry.getValue();
        }
        // Every entry adds a leading comma, and this removes only the first one.
        str=str.replaceFirst(",","");
        return str;
    }

    /**
     * Reverses DizionarioInvToJson. Empty pieces are skipped, so an empty string gives an empty
     * map. A malformed pair or a non-numeric count throws.
     */
    public static Map<Item, Integer> JsonToDizionarioInv(String json){
        Map<Item, Integer> diz=new HashMap<>();
        String[] vals=json.split(",");
        for (String str:vals) {
            if (!str.equals("")){
                String[] split=str.split("->");
                diz.put(ForgeRegistries.ITEMS.getValue(new ResourceLocation(split[0])),Integer.valueOf(split[1]));
            }
        }
        return diz;
    }


    /**
     * Each ARGB channel is interpolated separately after t is clamped to 0..1. The result from
     * 0xFF000000 to 0xFFFFFFFF at t=0.5 is 0xFF7F7F7F, because the cast truncates 127.5 to 127.
     */
    public static int lerpColor(int colorStart, int colorEnd, float t) {
        // Clamp t tra 0 e 1
        t = Math.max(0, Math.min(1, t));

        // Estrai i valori ARGB da ciascun colore
        int a1 = (colorStart >> 24) & 0xFF;
        int r1 = (colorStart >> 16) & 0xFF;
        int g1 = (colorStart >> 8) & 0xFF;
        int b1 = colorStart & 0xFF;

        int a2 = (colorEnd >> 24) & 0xFF;
        int r2 = (colorEnd >> 16) & 0xFF;
        int g2 = (colorEnd >> 8) & 0xFF;
        int b2 = colorEnd & 0xFF;

        // Interpola per ogni componente
        int a = (int) (a1 + t * (a2 - a1));
        int r = (int) (r1 + t * (r2 - r1));
        int g = (int) (g1 + t * (g2 - g1));
        int b = (int) (b1 + t * (b2 - b1));

        // Ricostruisci il colore
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static float calculateDistance(Vec2 point1, Vec2 point2) {
        float dx = point2.f_82470_ - point1.f_82470_;
        float dy = point2.f_82471_ - point1.f_82471_;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static ItemStack getItemStackFromId(String itemId) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
        if (item != null) {
            return new ItemStack(item);
        }
        return ItemStack.f_41583_; // Torna vuoto se l'oggetto non esiste
    }

    /**
     * start skips the "<", the ">" and the tag name, which is why 2 is added. For "<a>xy</a>" the
     * tag is "a", open is 0, start is 3 and end is 5, which gives "xy". Only the first pair is
     * read.
     */
    public static String getValueInsideTag(String input, String Tag) {
        int open = input.indexOf("<"+Tag+">");
        int start = open + Tag.length() + 2;
        int end = input.indexOf("</"+Tag+">");

        if (open == -1 || end == -1 || start >= end) {
            return "";  // Se non trovati o non validi, restituisci stringa vuota
        }

        return input.substring(start, end);
    }

    /**
     * First puts stacks of up to 64 into free slots while any are left. After that, it tops up
     * matching stacks already in the inventory to their maximum stack size.
     */
    public static int giveItemToPlayer(Player player, ItemStack stack, int quantity) {
        Inventory pInventory = player.m_150109_();

        // Quantità residua che non poteva essere aggiunta (inizialmente uguale al totale da inserire)
        int quantitaRimasta = quantity;

        // Riempi gli slot liberi prima di occupare quelli con stack simili
        for (;pInventory.m_36062_()!=-1;) {

            if (quantitaRimasta<=0){
                break;
            }


            ItemStack stackNuovo = stack.m_41777_();  // Copia il tuo item stack
            // Each new slot takes at most 64. For quantity=150 this adds 64, 64 and then 22.
            stackNuovo.m_41764_(quantitaRimasta>=64?64:quantitaRimasta);  // Setta la quantità da aggiungere al nuovo slot
            quantitaRimasta-=stackNuovo.m_41613_();

            pInventory.m_36054_(stackNuovo); // Aggiungi fisicamente il nuovo ItemStack
            // What the inventory could not take is still to be given.
            quantitaRimasta+=stackNuovo.m_41613_();


        }

        // Scorri tutti gli slot per trovare quelli con lo stesso item
        for (int slot = 0; slot < pInventory.m_6643_(); slot++) {
            if (quantitaRimasta<=0){
                break;
            }

            ItemStack stackSlot = pInventory.m_8020_(slot);

            // Se lo slot ha un ItemStack corrispondente, aggiungi la quantità (massimo lo stack dell'item)
            if (ItemStack.m_150942_(stackSlot, stack)) {
                // The limit is the item's own maximum stack size.
                int quantitaChePuoMettere = stackSlot.m_41741_() - stackSlot.m_41613_();

                // Aggiungi la quantità al massimo possibile in un unico stack
                if (quantitaChePuoMettere > quantitaRimasta) {
                    quantitaChePuoMettere = quantitaRimasta;
                }

                stackSlot.m_41764_(stackSlot.m_41613_() + quantitaChePuoMettere);  // Aggiungi quantità all'ItemStack esistente
                quantitaRimasta -= quantitaChePuoMettere;  // Riduci la quantità rimasta da inserire
            }
        }



        // Returns what did not fit. It is 0 when everything was placed, and the caller decides
        // what to do with the rest.
        return quantitaRimasta;
    }

    public static void dropItem(Level level,Vec3 pos, ItemStack stack){
        if (!level.f_46443_ && !stack.m_41619_()) {
            // Adds 0.5 on every axis to place the drop at the block centre, so pos is expected to
            // be a block corner. Nothing happens on the client or for an empty stack.
            ItemEntity itemEntity = new ItemEntity(level, pos.f_82479_+0.5, pos.f_82480_+0.5, pos.f_82481_+0.5, stack);
            level.m_7967_(itemEntity);
        }
    }

    /**
     * Adds the two positions coordinate by coordinate.
     */
    public static BlockPos SommaBlockPos(BlockPos blockPos,BlockPos offsetBloccoSecondario){
        int x=blockPos.m_123341_()+offsetBloccoSecondario.m_123341_();
        int y=blockPos.m_123342_()+offsetBloccoSecondario.m_123342_();
        int z=blockPos.m_123343_()+offsetBloccoSecondario.m_123343_();
        return new BlockPos(x,y,z);

    }
}
