/*
 * Runs a two-block melting furnace. On the server, the lower half's tick turns a fuel load into
 * 100 uses and melts items from three input slots over 200 ticks each. Each melted item adds units
 * to an internal map keyed by material; the upper half only copies the lower half's LIT state. The
 * two output slots hold nothing of their own: reloadOutputItems fills them from the map entry of
 * the material chosen with setItemOutput, and the slot overrides plus presoOutput and
 * presoQuickOutput change that entry. Every change bumps a 0..10 counter shared with the menu and
 * pushes a block update carrying experience, uses, map and selection.
 */
package nimble.block.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.registries.ForgeRegistries;

import nimble.block.KettleBlock;
import nimble.block.MetalMeltingFurnaceBlock;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.recipe.MetalMeltingFurnaceRecipe;
import nimble.world.MetalMeltingFurnaceGUIMenu;

import org.jetbrains.annotations.Nullable;

import obnozo.Operazioni;
import obnozo.SempliceBlockEntityCon_Inventario_Tick;

public class MetalMeltingFurnaceBlockEntity extends SempliceBlockEntityCon_Inventario_Tick implements MenuProvider {
    /**
     * Unit store mapping each recipe's getItemInside item to the units it holds; melting adds to
     * an entry, taking outputs subtracts, and an entry at zero or below is removed.
     */
    public Map<Item,Integer> InventarioInterno = new HashMap<Item,Integer>();

    private static final int FUEL_SLOT = 0;
    private static final int INPUT_SLOT1 = 1;
    private static final int INPUT_SLOT2 = 2;
    private static final int INPUT_SLOT3 = 3;
    private static final int OUTPUT_SLOT1 = 4;
    private static final int OUTPUT_SLOT2 = 5;
    /**
     * TICK_ATTUALI counts up and wraps to 0 once it passes this value, so it runs 0..2000;
     * particle and sound timing use its remainders, and client and server each keep their own
     * count.
     */
    private static final int TICK_AL_RESET = 2000;
    private static final int TICK_INTERVALLO_PARTICELLE_CLIENTSIDE = 10;
    private int TICK_ATTUALI = 0;
    public static final int MAX_UTILIZZI = 100;
    /**
     * Melt completions left from the current fuel load: set to MAX_UTILIZZI on refuelling and
     * lowered by one per finished item; each server tick sets LIT on while it is above zero and
     * off at zero.
     */
    private int utilizziDisponibili = 0;
    /**
     * Fractional experience earned by melting; rilasciaExp spawns only whole points and the
     * fraction stays here and is saved.
     */
    private double experience = 0.0d;
    protected final ContainerData data;
    /**
     * One-shot delay counter where -1 means idle: the output-taking methods set it to 1, and the
     * next server tick takes it to 0, sets it back to -1 and advances ultimoCambio.
     */
    public int TICK_PRIMA_DI_AGGIORNARE = -1;
    /**
     * 10 secondi
     */
    public static final int TEMPO_MELTING = 10*20;
    /**
     * Melting progress in ticks for input slots 1..3, indexed by slot-1; it is not written to NBT,
     * so it restarts at zero after a reload.
     */
    private int[] progresso_melting = {0,0,0};
    /**
     * Material chosen through setItemOutput; it keys both the recipe lookup and the store entry
     * shown in the output slots, and it is set to null once that entry runs out.
     */
    public Item ItemOutput = null;
    /**
     * Change counter cycling 0..10, bumped on each store change and exposed to the menu as data
     * index 4.
     */
    public int ultimoCambio = 0;

    public MetalMeltingFurnaceBlockEntity(BlockPos position, BlockState state) {
        super(GeppettoUtilitiesBlockEntities.METAL_MELTING_FURNACE.get(), position, state, 6);
        // The fuel and input slot indices are handed to the base class's analog output setting;
        // the output slots are not in the list.
        setSlotIndexForAnalogOutputSignal(new int[]{FUEL_SLOT,INPUT_SLOT1,INPUT_SLOT2,INPUT_SLOT3});
        // Exposes five ints to the menu: index 0 is remaining uses, 1-3 the progress of the three
        // inputs and 4 the change counter; other indices read 0 and writes to them are ignored.
        this.data = new ContainerData() {
                @Override
                public int m_6413_(int pIndex) {
                    return switch (pIndex) {
                        case 0 -> utilizziDisponibili;
                        case 1 -> progresso_melting[0];
                        case 2 -> progresso_melting[1];
                        case 3 -> progresso_melting[2];
                        case 4 -> ultimoCambio;
                        default -> 0;
                    };
                }
                @Override
                public void m_8050_(int pIndex, int pValue) {switch (pIndex) {
                        case 0 -> utilizziDisponibili = pValue;
                        case 1 -> progresso_melting[0] = pValue;
                        case 2 -> progresso_melting[1] = pValue;
                        case 3 -> progresso_melting[2] = pValue;
                        case 4 -> ultimoCambio = pValue;
                    };
                }
                @Override
                public int m_6499_() {
                    return 5;
                }
           };
    }

    @Override
    public void Tick() {
        // Nothing runs before the block entity has a level.
        if(f_58857_ == null) return;

        //Check if is upper block
        if(getHALF().equals(DoubleBlockHalf.UPPER)){
            //Il blocco superiore copia lo stato LIT di quello inferiore
            if( !f_58857_.f_46443_ ){
                // Server side only, the upper half reads the entity directly below and adopts its
                // LIT value when the two differ; the upper half then returns without melting or
                // particles.
                if(
                    f_58857_.m_7702_(m_58899_().m_7495_()) instanceof MetalMeltingFurnaceBlockEntity mmfbe && ( mmfbe.getHALF().equals(DoubleBlockHalf.LOWER) && mmfbe.getLIT() != getLIT() )
                ){
                    setLIT( mmfbe.getLIT() );
                }
            }

            return;

        }

        //Aumenta Tick
        TICK_ATTUALI++;
        // Example: after 2000 the next tick gives 2001, which resets to 0, so the modulo checks
        // below keep firing.
        if( TICK_ATTUALI > TICK_AL_RESET ) TICK_ATTUALI = 0;

        // The client side only spawns particles and returns before any melting logic.
        if(f_58857_.f_46443_){
            boolean accesa = getLIT();
            //Render particles
            if( TICK_ATTUALI % TICK_INTERVALLO_PARTICELLE_CLIENTSIDE == 0 && accesa ){

                Direction facing = getFACING();
                double offsetX = Operazioni.getRandomBetween(-0.3,0.3);
                double offsetY = Operazioni.getRandomBetween(0.0,0.2);
                double offsetZ = Operazioni.getRandomBetween(-0.3,0.3);

                // Rounding a random value in 0..1 picks between a flame particle and the other
                // particle type.
                boolean fiamme = Math.round(Operazioni.getRandomBetween(0,1))!=0;

                // Moves the particle just outside the front face. For example, facing EAST gives x
                // = 1 for flames or 1.1 for the other type, with z at 0.5 plus the ±0.3 jitter.
                // Other facings keep the raw random x/z offsets.
                if( facing.equals(Direction.EAST) ){
                    offsetX = 1+(fiamme?0:0.1);
                    offsetZ = offsetZ+0.5d;
                }else if( facing.equals(Direction.WEST) ){
                    offsetX = -(fiamme?0:0.1);
                    offsetZ = offsetZ+0.5d;
                }else if( facing.equals(Direction.SOUTH) ){
                    offsetZ = 1+(fiamme?0:0.1);
                    offsetX = offsetX+0.5d;
                }else if( facing.equals(Direction.NORTH) ){
                    offsetZ = -(fiamme?0:0.1);
                    offsetX = offsetX+0.5d;
                }

                // Flames get no velocity; the other particle type rises at 0.01 in y.
                m_58904_().m_7106_(
                    //Particle Type
                    fiamme?ParticleTypes.f_123744_:ParticleTypes.f_123762_,


                    //Posizione x , y , z
                    f_58858_.m_123341_()+offsetX, f_58858_.m_123342_()+0.1d+offsetY, f_58858_.m_123343_()+offsetZ,

                    //X velocita y velocità z velocita'
                    0, fiamme?0:0.01f, 0
                );
            }

            return;
        }


        // Input slots are handled in order, and fuel is re-checked before each one, so a load
        // emptied by one slot can be refilled before the next slot is tried.
        for (int x : List.of(INPUT_SLOT1,INPUT_SLOT2,INPUT_SLOT3)) {

            CheckForFuel();

            //non utilizzare il forno se non ci sono più utilizzi disponibili
            if(utilizziDisponibili == 0) continue;

            // With no uses left the slot is skipped and keeps its progress; a slot whose stack
            // matches no recipe has its progress reset to zero.
            if( hasRecipeSlot(x)){

                aumentaProgressoMelting(x);
                // After TEMPO_MELTING (200) ticks of matching, one item is melted into the store
                // and the slot's count starts over.
                if(hasProgressoMeltingFinished(x)){
                    aggiungiAInventario(x);
                    resetProgressoMelting(x);
                }

            }else resetProgressoMelting(x);

        }

        // Marks the block entity changed once per server tick, after all three slots are
        // processed.
        m_155232_(f_58857_, f_58858_, m_58900_());

        // Keeps LIT in step with remaining uses; setLIT also writes the block above, and the upper
        // half copies the value on its own tick as well.
        if( getLIT() && utilizziDisponibili == 0){
            setLIT(false);
        }else if( !getLIT() && utilizziDisponibili>0){
            setLIT(true);
        }

        // Crackle sound every 80 ticks while uses remain.
        if( TICK_ATTUALI%80 == 0 && utilizziDisponibili > 0){
            f_58857_.m_5594_(null, f_58858_, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.furnace.fire_crackle")), SoundSource.NEUTRAL, 1f, 1f);
        }

        // Runs the delayed change bump requested by presoOutput and presoQuickOutput: a value of 1
        // reaches 0 on this tick, which resets it to -1 and advances the counter.
        if( TICK_PRIMA_DI_AGGIORNARE >= 0 ){
            TICK_PRIMA_DI_AGGIORNARE--;

            if(TICK_PRIMA_DI_AGGIORNARE == 0){
                TICK_PRIMA_DI_AGGIORNARE = -1;

                ultimoCambio++;
                if( ultimoCambio > 10 ) ultimoCambio = 0;
            }


        }
    }

    private boolean hasRecipeSlot(int slot) {
        return !getCurrentRecipe(slot).isEmpty();
    }

    /**
     * Copies only the given slot into a throwaway container the size of the block inventory and
     * asks the recipe manager for a matching furnace recipe; the result is empty when none
     * matches.
     */
    private Optional<MetalMeltingFurnaceRecipe> getCurrentRecipe(int slot) {
        SimpleContainer inventory = new SimpleContainer(this.inventarioBlocco.getSlots());
        inventory.m_6836_(slot, this.inventarioBlocco.getStackInSlot(slot));

        return f_58857_.m_7465_().m_44015_(MetalMeltingFurnaceRecipe.Type.INSTANCE, inventory, f_58857_);
    }

    /**
     * Looks up the recipe for an item as if it sat in INPUT_SLOT1; a null item goes in as a stack
     * of Items.f_41852_ instead.
     */
    private Optional<MetalMeltingFurnaceRecipe> getCurrentRecipe(Item item) {
        SimpleContainer inventory = new SimpleContainer(this.inventarioBlocco.getSlots());
        inventory.m_6836_(
            INPUT_SLOT1,
            item == null? new ItemStack(Items.f_41852_.m_5456_()) : new ItemStack(item)
        );


        return f_58857_.m_7465_().m_44015_(MetalMeltingFurnaceRecipe.Type.INSTANCE, inventory, f_58857_);
    }

    /**
     * slot-1 maps INPUT_SLOT1..3 onto indices 0..2 of progresso_melting, so these helpers take
     * input slot numbers only.
     */
    private void aumentaProgressoMelting(int slot) {progresso_melting[slot-1]++;}
    private void resetProgressoMelting(int slot) {progresso_melting[slot-1] = 0;}
    private boolean hasProgressoMeltingFinished(int slot) {
        return progresso_melting[slot-1] >= TEMPO_MELTING;
    }

    /**
     * Refuels only when no uses remain, the fuel slot holds Items.f_42448_ and at least one input
     * has a recipe. The fuel slot is then replaced by one Items.f_42446_ and uses jump to
     * MAX_UTILIZZI, so fuel stays put while there is nothing to melt.
     */
    public void CheckForFuel() {
        if( utilizziDisponibili == 0 && this.inventarioBlocco.getStackInSlot(FUEL_SLOT).m_41720_().equals(Items.f_42448_)){
            if( hasRecipeSlot(INPUT_SLOT1) || hasRecipeSlot(INPUT_SLOT2) || hasRecipeSlot(INPUT_SLOT3) ){
                this.inventarioBlocco.setStackInSlot( FUEL_SLOT, new ItemStack(Items.f_42446_, 1));
                utilizziDisponibili = MAX_UTILIZZI;
            }
        }
    }

    /**
     * Turns one item from the slot into store units. Tick calls this only after hasRecipeSlot
     * succeeded for the same slot, so recipe.get() has a value here.
     */
    private void aggiungiAInventario(int slot) {

        Optional<MetalMeltingFurnaceRecipe> recipe = getCurrentRecipe(slot);

        ItemStack itemSlot = this.inventarioBlocco.getStackInSlot(slot);
        // Ingredients that Operazioni reports for the slot item; they are used below when the item
        // is not itself one of the recipe's ingredients.
        List<Ingredient> ingredientsItem = Operazioni.getIngredientsForItem((ServerLevel) f_58857_, itemSlot);

        // Each completed item costs one use of the fuel load.
        utilizziDisponibili--;

        ultimoCambio++;
        if( ultimoCambio > 10 ) ultimoCambio = 0;

        // The unit count is found one of two ways. If the slot item is itself a recipe ingredient,
        // getQuantityForConversion sets the count and the search stops. Otherwise every ingredient
        // of the item that equals a recipe ingredient adds that ingredient's converted count; for
        // example, three matching ingredient entries converting to 9 each give 27.
        int nNuggets = 0;
        boolean SameItemOfIngredienti = false;

        for (Ingredient ingredienti : recipe.get().getIngredienti()) {
            if( SameItemOfIngredienti ) continue;

            //Cerco il corretto ingrediente e i nuggets per quell'ingrediente
            for (ItemStack itemIngredienti : ingredienti.m_43908_()) {
                //se sono lo stesso item salvo i nuggets
                if( ItemStack.m_41656_(itemSlot, itemIngredienti) ){
                    SameItemOfIngredienti = true;
                    nNuggets = recipe.get().getQuantityForConversion( itemSlot.m_41720_() );
                    break;
                }

                //Itero tutti gli input possibili
                for (Ingredient itemIngredient : ingredientsItem) {

                    //Itero tutti i possibili items di quell'ingrediente
                    for (int x = 0; x < itemIngredient.m_43908_().length; x++) {
                        if( itemIngredient.m_43908_()[x].m_41720_().equals( itemIngredienti.m_41720_() ) ){
                            nNuggets += recipe.get().convertItemToRightItem(itemIngredienti).m_41613_();
                        }

                    }


                }

            }

        }

        // Damageable or damaged items give units in proportion to durability left, with a floor of
        // 1. For example, 27 units at damage 100 of max 250 gives 27 × 0.6 = 16.2, truncated to
        // 16.
        if( itemSlot.m_41763_() || itemSlot.m_41768_() ){
            nNuggets = (int) ( nNuggets * (1.0f-((float) itemSlot.m_41773_()/itemSlot.m_41776_())) );
            if(nNuggets == 0) nNuggets = 1;
        }

        // Only one item leaves the input slot per completion.
        this.inventarioBlocco.extractItem(slot,1, false);

        // Half an experience point is banked for items resolved through their own ingredients;
        // direct ingredient matches add none.
        if( !SameItemOfIngredienti ) experience += 0.5d;

        //aggiunti inventario interno
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(recipe.get().getItemInside()));
        // Adds the units to the entry for the recipe's getItemInside item, creating the entry on
        // first use.
        if( !InventarioInterno.containsKey(item) ){
            InventarioInterno.put(item, nNuggets);
        }else{
            InventarioInterno.replace(item, InventarioInterno.get(item)+nNuggets);
        }
        // The output slots are rebuilt from the new total, and a block update sends the saved data
        // to clients.
        reloadOutputItems();
        f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);
    }

    /**
     * Selects which stored material the output slots offer; the slots are refilled only at the
     * next reloadOutputItems call.
     */
    public void setItemOutput(Item item){
        ItemOutput = item;
        f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);
    }

    /**
     * Settles the store after a stack was taken from an output slot. The recipe for ItemOutput
     * converts the taken stack into a store item and unit count, and that count is subtracted from
     * the entry. Empty stacks return early without scheduling the delayed bump.
     */
    public void presoOutput( ItemStack stack ) {

        if(stack.m_41619_()) return;

        Optional<MetalMeltingFurnaceRecipe> recipe = getCurrentRecipe(ItemOutput);

        // Any exception, such as recipe.get() throwing when ItemOutput has no recipe, ends the
        // rest of the block silently; the delayed change bump below is still scheduled.
        try{
             Item ItemGiusto = recipe.get().convertItemToRightItem( stack ).m_41720_();

        if(recipe != null && InventarioInterno.containsKey ( ItemGiusto )){

            //Qui verrà matematicamente rimosso il nuggets equivalente alla quantità pagata
            int quantitaPresa = recipe.get().convertItemToRightItem( stack ).m_41613_();

            // For example, an entry of 20 and a taken stack converting to 9 units leaves 11; at 0
            // or below the entry is removed and the selection cleared.
            InventarioInterno.replace(ItemGiusto, InventarioInterno.get(ItemGiusto) - quantitaPresa);
            if( InventarioInterno.get(ItemGiusto) <= 0 ){
                InventarioInterno.remove(ItemGiusto);
                ItemOutput = null;
            }

            f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);
            reloadOutputItems();
            // Whole experience points banked by melting are spawned once output is taken.
            rilasciaExp();
        }
        }catch (Exception ignored){}
        // Schedules the change-counter bump for the next server tick.
        TICK_PRIMA_DI_AGGIORNARE = 1;
    }

    /**
     * Shift-click variant: gives the player as many of the chosen output as the store can pay for
     * and charges only for the items actually handed over.
     */
    public void presoQuickOutput( ItemStack stack , Player player) {

        if(stack.m_41619_()) return;

        Optional<MetalMeltingFurnaceRecipe> recipe = getCurrentRecipe(ItemOutput);
        try{
            Item ItemGiusto = recipe.get().convertItemToRightItem( stack ).m_41720_();
            if(recipe != null && InventarioInterno.containsKey ( ItemGiusto )) {

            //Qui verrà matematicamente rimosso il nuggets equivalente alla quantità pagata
            int quantitaChePuoPrendereConINuggetCheHa = recipe.get().getItemQuantityByNugget(stack.m_41720_(), InventarioInterno.get(ItemOutput) );
            // The item handed over is getOutput1 when the clicked stack matches it and getOutput2
            // otherwise. For example, with 50 units stored, 9 units per item and 5 items
            // affordable, the entry drops to 50 − 5×9 = 5 if all five fit; if two do not fit, it
            // drops to 50 − 3×9 = 23.
            int quantitaCheRichiedePerConvertillo = recipe.get().getQuantityForConversion( stack.m_41720_() );

            // giveItemToPlayer returns the number of items it could not hand over; the store keeps
            // what it had less the nuggets that paid for the items handed over.
            int quantitaRimastaDentro = InventarioInterno.get(ItemOutput) - (quantitaChePuoPrendereConINuggetCheHa - Operazioni.giveItemToPlayer( player, ItemStack.m_150942_(stack, recipe.get().getOutput1()) ? recipe.get().getOutput1() : recipe.get().getOutput2(), quantitaChePuoPrendereConINuggetCheHa)) * quantitaCheRichiedePerConvertillo;

            // Stores the remainder under the converted item, and removes the entry and the
            // selection once it is used up.
            InventarioInterno.replace(ItemGiusto, quantitaRimastaDentro );
            if( InventarioInterno.get(ItemGiusto) <= 0 ){
                InventarioInterno.remove(ItemGiusto);
                ItemOutput = null;
            }

            f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);
            reloadOutputItems();
            rilasciaExp();
            }
        }catch (Exception ignored){}

        TICK_PRIMA_DI_AGGIORNARE = 1;
    }

    /**
     * Empties both output slots, then puts each recipe output back when reverseConvertItemOutput
     * accepts it for the current unit count (true for the first output, false for the second).
     * With no selection, or no entry for it, both slots stay empty.
     */
    public void reloadOutputItems() {

        inventarioBlocco.setStackInSlot(OUTPUT_SLOT1, ItemStack.f_41583_);
        inventarioBlocco.setStackInSlot(OUTPUT_SLOT2, ItemStack.f_41583_);
        if( !InventarioInterno.containsKey(ItemOutput) ) return;

        Optional<MetalMeltingFurnaceRecipe> recipe = getCurrentRecipe(ItemOutput);

        if( recipe.get().reverseConvertItemOutput( true, recipe.get().getOutput1().m_41720_(), InventarioInterno.get(ItemOutput) ) ){
            inventarioBlocco.setStackInSlot(OUTPUT_SLOT1, recipe.get().getOutput1());
        }

        if( recipe.get().reverseConvertItemOutput( false, recipe.get().getOutput2().m_41720_(), InventarioInterno.get(ItemOutput) ) ){
            inventarioBlocco.setStackInSlot(OUTPUT_SLOT2, recipe.get().getOutput2());
        }

        m_6596_();
    }

    @Override
    public void InventarioContentsChange(int slot) {}

    @Override
    public Component m_5446_() {
        return Component.m_237115_("gui.metal_melting_furnace.title");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The menu receives this block entity and the shared data ints for its progress and change
        // display.
        return new MetalMeltingFurnaceGUIMenu(id, inventory, this, this.data);
    }

    /**
     * Restores experience, remaining uses, the store (decoded from a JSON string by Operazioni)
     * and the selected output by registry name; the client update paths below reuse it.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.experience = tag.m_128459_("experience");
        this.utilizziDisponibili = tag.m_128451_("utilizziDisponibili");
        this.InventarioInterno = Operazioni.JsonToDizionarioInv(tag.m_128461_("inventarioInterno"));
        this.ItemOutput = ForgeRegistries.ITEMS.getValue(new ResourceLocation( tag.m_128461_("ItemOutput") ));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128347_("experience", this.experience);
        tag.m_128405_("utilizziDisponibili", this.utilizziDisponibili);
        tag.m_128359_("inventarioInterno", Operazioni.DizionarioInvToJson(this.InventarioInterno));
        tag.m_128359_("ItemOutput", ForgeRegistries.ITEMS.getKey(this.ItemOutput).toString() );
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();

        m_183515_(tag);

        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // The client applies the update tag through the normal load path.
        super.handleUpdateTag(tag);

        m_142466_(tag);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Loads the packet's tag straight into this entity on the client.
     */
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        m_142466_(pkt.m_131708_());
    }




     /**
      * Reads LIT from the block state at this position through KettleBlock.LIT; no level or any
      * exception, such as a state without that property, counts as unlit.
      */
     public boolean getLIT() {
        try{
            if(this.f_58857_ == null) return false;
            BlockState state = this.f_58857_.m_8055_(this.f_58858_);
            return state.m_61143_(KettleBlock.LIT);
        }catch (Exception ignored){}
        return false;
     }

    /**
     * Front direction from the block state; NORTH when there is no level or the state lacks
     * FACING.
     */
    public Direction getFACING() {
        if(this.f_58857_ != null) {
            BlockState blockState = this.f_58857_.m_8055_(this.f_58858_);
            if (blockState.m_61138_(MetalMeltingFurnaceBlock.FACING)) {
                return blockState.m_61143_(MetalMeltingFurnaceBlock.FACING);
            }
        }
        return Direction.NORTH;
    }

    /**
     * Half this entity sits in, LOWER by default; Tick does all melting in the lower half.
     */
    public DoubleBlockHalf getHALF() {
        if(this.f_58857_ != null) {
            BlockState blockState = this.f_58857_.m_8055_(this.f_58858_);
            if (blockState.m_61138_(MetalMeltingFurnaceBlock.HALF)) {
                return blockState.m_61143_(MetalMeltingFurnaceBlock.HALF);
            }
        }
        return DoubleBlockHalf.LOWER;
    }

    /**
     * Imposta se il forno è acceso o spento,
     * su questo blocco e su quello subito sopra.
     */
    public void setLIT(boolean valore) {
        // Covers this position and the one directly above; each state that has LIT is rewritten
        // with flag 3, which notifies neighbours and clients.
        if(this.f_58857_ != null) {
            for (int x = 0; x < 2; x++) {
                BlockState blockState = this.f_58857_.m_8055_(Operazioni.SommaBlockPos(f_58858_,new BlockPos(0,x,0)));
                if (blockState.m_61138_(MetalMeltingFurnaceBlock.LIT)) {
                    BlockState newState = blockState.m_61124_(MetalMeltingFurnaceBlock.LIT, valore);
                    this.f_58857_.m_7731_(Operazioni.SommaBlockPos(f_58858_,new BlockPos(0,x,0)), newState, 3);
                }
            }
        }
    }


    /**
     * Set on the first drops call so later calls return at once.
     */
    private boolean bloccoDistrutto = false;
    @Override
    public void drops() {

        //Evita di droppare il contenuto più di una volta
        if(bloccoDistrutto) return;
        bloccoDistrutto = true;

        // Output slots are emptied first because their stacks are only a view of the store entries
        // dropped below.
        inventarioBlocco.setStackInSlot(OUTPUT_SLOT1, ItemStack.f_41583_);
        inventarioBlocco.setStackInSlot(OUTPUT_SLOT2, ItemStack.f_41583_);

        // Each entry drops in stacks of 64 plus a remainder: 130 units give 64, 64 and 2, while
        // 128 units give 64, 64 and a final stack of count 0.
        for (Map.Entry<Item, Integer> entry : InventarioInterno.entrySet()) {
            int loopTime = entry.getValue() / 64;
            int finalValue = entry.getValue()-(loopTime*64);
            for (int x = 0; x <= loopTime; x++) {
                ItemStack stack = new ItemStack(
                    entry.getKey(),
                    x==loopTime?
                        //se siamo agli ultimi drop droppiamo il resto della differenza
                        finalValue:
                        //altrimenti drop tutti stack pieni
                        64
                );
                // Items spawn at the block's integer corner coordinates, with no centring offset.
                ItemEntity itemEntity = new ItemEntity(
                    this.f_58857_,
                    this.m_58899_().m_123341_(),
                    this.m_58899_().m_123342_(),
                    this.m_58899_().m_123343_(),
                    stack
                );
                this.f_58857_.m_7967_(itemEntity);
            }
        }

        super.drops();
    }

    /**
     * Spawns the whole part of the banked experience and keeps the fraction: 2.5 gives a 2-point
     * orb and leaves 0.5, and below 1 no orb is spawned.
     */
    public void rilasciaExp() {
        int esperienza_da_rilasciare = (int)Math.floor(experience);
        experience -= esperienza_da_rilasciare;
        if(experience < 0){
            experience = 0;
        }


        //Coordinate di spawn: mezzo blocco davanti alla faccia frontale
        BlockPos pos = m_58899_();
        Direction facing = getFACING();
        double x = 0;
        double z = 0;

        // The orb goes half a block outside the front face at the block's base height; for
        // example, facing NORTH spawns at x+0.5, z-0.5.
        if( facing.equals(Direction.NORTH) ){
            x = 0.5;
            z = -0.5;
        }else if( facing.equals(Direction.EAST) ){
            x = 1.5;
            z = 0.5;
        }else if( facing.equals(Direction.SOUTH) ){
            x = 0.5;
            z = 1.5;
        }else if( facing.equals(Direction.WEST) ){
            x = -0.5;
            z = 0.5;
        }


        if(esperienza_da_rilasciare > 0 ){
            f_58857_.m_7967_(new ExperienceOrb(f_58857_, pos.m_123341_()+x, pos.m_123342_(), pos.m_123343_()+z, esperienza_da_rilasciare));
        }


        f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);

    }


    /**
     * Face rules for automated insertion: output slots refuse everything, input slots refuse the
     * face opposite the front, and the fuel slot accepts only that back face. For example, facing
     * NORTH, an insert from SOUTH can reach only the fuel slot. Cases that pass still go through
     * m_7013_.
     */
    @Override
    public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {

        //Vieta di inserire negli output.
        if(index == OUTPUT_SLOT1 || index == OUTPUT_SLOT2 || (
                //Vietiamo di inserire negli input dal lato opposto alla faccia frontale
                (index == INPUT_SLOT1 || index == INPUT_SLOT2 || index == INPUT_SLOT3) && (
                     ( (getFACING().equals(Direction.NORTH)) && direction.equals(Direction.SOUTH) )
                        ||
                     ( (getFACING().equals(Direction.EAST)) && direction.equals(Direction.WEST) )
                        ||
                     ( (getFACING().equals(Direction.SOUTH)) && direction.equals(Direction.NORTH) )
                        ||
                     ( (getFACING().equals(Direction.WEST)) && direction.equals(Direction.EAST) )
                )
            ||
            //Il fuel si inserisce solo dal lato opposto alla faccia frontale
                    (index == FUEL_SLOT) && (
                     !( (getFACING().equals(Direction.NORTH)) && direction.equals(Direction.SOUTH) )
                        &&
                     !( (getFACING().equals(Direction.EAST)) && direction.equals(Direction.WEST) )
                        &&
                     !( (getFACING().equals(Direction.SOUTH)) && direction.equals(Direction.NORTH) )
                        &&
                     !( (getFACING().equals(Direction.WEST)) && direction.equals(Direction.EAST) )
                )

        )){
            return false;
        }
        return m_7013_(index,stack);
    }


    /**
     * Automated extraction is allowed from the output slots, and from the fuel slot once it no
     * longer holds Items.f_42448_, as after refuelling swapped it; input slots return false.
     */
    @Override
    public boolean m_7157_(int index, ItemStack stack, Direction direction) {
        if(index == OUTPUT_SLOT1 || index == OUTPUT_SLOT2 || (index == FUEL_SLOT && !stack.m_41720_().equals(Items.f_42448_))) return true;
        return false;
    }

    /**
     * Output slots report a new Items.f_41905_ stack instead of their content; other slots mark
     * the entity changed and return the stored stack.
     */
    @Override
    public ItemStack m_8020_(int slot) {
        if(slot == OUTPUT_SLOT1 || slot == OUTPUT_SLOT2) return new ItemStack( Items.f_41905_ );
        m_6596_();
        return this.inventarioBlocco.getStackInSlot(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Writing to an output slot does not store the stack: it adds one unit to the selected
        // output's entry of the internal store and rebuilds the outputs from it.
        if(slot==OUTPUT_SLOT1 || slot==OUTPUT_SLOT2){

            Item item = this.ItemOutput;
            if(item == null || !InventarioInterno.containsKey(item)) return;
            InventarioInterno.replace(item,InventarioInterno.get(item)+1);

            ultimoCambio++;
            if( ultimoCambio > 10 ) ultimoCambio = 0;

            reloadOutputItems();
            f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);
            return;
        }

        // Other slots store the given stack and cap its count at the container's max stack size.
        inventarioBlocco.setStackInSlot(slot,stack);
        if (!stack.m_41619_() && stack.m_41613_() > this.m_6893_()) {
            stack.m_41764_(this.m_6893_());
        }
        m_6596_();
        return;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {

        ItemStack stackInSlot = this.inventarioBlocco.getStackInSlot(slot);

        // An empty non-output slot yields the empty stack; output slots skip this check because
        // their content comes from the store.
        if((slot == OUTPUT_SLOT1 || slot == OUTPUT_SLOT2)==false && stackInSlot.m_41619_()){
            m_6596_();
            return ItemStack.f_41583_;
        }

        // Taking from an output slot takes one unit from the selected output's entry of the
        // internal store, whatever the requested count, and clears ItemOutput once that entry is
        // used up.
        if(slot==OUTPUT_SLOT1 || slot==OUTPUT_SLOT2){

            Item item = this.ItemOutput;
            if(item == null || !InventarioInterno.containsKey(item)) return ItemStack.f_41583_;
            InventarioInterno.replace(item,InventarioInterno.get(item)-1);
            if(InventarioInterno.get(item) <= 0){
                InventarioInterno.remove(item);
                if(item == this.ItemOutput) ItemOutput = null;
            }

            ultimoCambio++;
            if( ultimoCambio > 10 ) ultimoCambio = 0;

            reloadOutputItems();
            f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);
            return new ItemStack(item);
        }

        m_6596_();
        // Splits off at most count items from the real slot stack.
        return stackInSlot.m_41620_(count);
    }

    /**
     * Output slots are handled the same way as in m_7407_, one store unit per call; any other slot
     * is emptied and its whole previous stack returned.
     */
    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = this.inventarioBlocco.getStackInSlot(slot);
        if((slot == OUTPUT_SLOT1 || slot == OUTPUT_SLOT2)==false && stack.m_41619_()){
            m_6596_();
            return ItemStack.f_41583_;
        }

        if(slot==OUTPUT_SLOT1 || slot==OUTPUT_SLOT2){

            Item item = this.ItemOutput;
            if(item == null || !InventarioInterno.containsKey(item)) return ItemStack.f_41583_;
            InventarioInterno.replace(item,InventarioInterno.get(item)-1);
            if(InventarioInterno.get(item) <= 0){
                InventarioInterno.remove(item);
                if(item == this.ItemOutput) ItemOutput = null;
            }

            ultimoCambio++;
            if( ultimoCambio > 10 ) ultimoCambio = 0;

            reloadOutputItems();
            f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);
            return new ItemStack(item);
        }




        this.inventarioBlocco.setStackInSlot(slot, ItemStack.f_41583_);
        m_6596_();
        return stack;
    }


}
