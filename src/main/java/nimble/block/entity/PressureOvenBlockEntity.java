/*
 * Runs a fuel-powered oven that turns one input item into a recipe's output, syncing state to its
 * menu and clients. Tick splits by side: the client only spawns particles while the block is lit,
 * and the server burns fuel, advances or rolls back crafting progress, crafts, and drives the LIT
 * and PRESSING_STAGE block-state properties. Fuel is taken only as a full set of the fuel item in
 * all four fuel slots, and each slot then gets an Items.f_42446_ stack back. The menu reads
 * progress and fuel through the ContainerData, and experience builds up across crafts until
 * rilasciaExp drops it as an orb.
 */
package nimble.block.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import nimble.block.PressureOvenBlock;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.recipe.PressureOvenRecipe;
import nimble.world.PressureOvenGUIMenu;

import org.jetbrains.annotations.Nullable;

import obnozo.Operazioni;
import obnozo.SempliceBlockEntityCon_Inventario_Tick;

public class PressureOvenBlockEntity extends SempliceBlockEntityCon_Inventario_Tick implements MenuProvider{
	//slot inventario
	private static final int INPUT_SLOT = 0;
	/**
	 * The refuel check in addCarburanteSePuo needs all four of these slots to hold the fuel item
	 * at the same moment.
	 */
	private static final int FUEL_SLOT1 = 1;
	private static final int FUEL_SLOT2 = 2;
	private static final int FUEL_SLOT3 = 3;
	private static final int FUEL_SLOT4 = 4;
	/**
	 * Automation may take items from this slot on any face but may never insert into it.
	 */
	private static final int OUTPUT_SLOT = 5;
	
	//tick
	private static final int TICK_AL_RESET = 2000;//per il conteggio dei tick
	/**
	 * Counts from 0 to 2000 and then wraps. Because 2000 is a multiple of both 10 and 80, the
	 * particle and sound checks both fire on tick 2000 and again on the 0 that follows it.
	 */
	private int TICK_ATTUALI = 0;//refresh tick
	/**
	 * Only the server advances this, and only while there is fuel. It runs 1 to 600 and then wraps
	 * to 0.
	 */
	private int ANIMATION_TICK = 0;//tick per l'animazione: 0-600
	private static final int TICK_INTERVALLO_PARTICELLE_CLIENTSIDE = 10;
	
	//progressi
	private int progressoCrafting = 0;
    private int maxProgressoCrafting = 0;
    /**
     * Kept as a double so fractional recipe rewards add up across crafts. Only the whole part is
     * ever spent.
     */
    private double experience = 0;
    /**
     * Counts down by one each server tick. maxFuel keeps the amount of the last refill so the menu
     * can show a fuel bar.
     */
    private int fuel = 0;
    private int maxFuel = 0;
    
    //menu e gui
    protected final ContainerData data;
    
    /**
     * Declares six inventory slots and passes every slot index to the base class's analog-output
     * list.
     */
    public PressureOvenBlockEntity(BlockPos position, BlockState state) {
        super(GeppettoUtilitiesBlockEntities.PRESSURE_OVEN.get(), position, state,6);
        this.setSlotIndexForAnalogOutputSignal(new int[]{INPUT_SLOT, FUEL_SLOT1, FUEL_SLOT2, FUEL_SLOT3, FUEL_SLOT4, OUTPUT_SLOT});
        // The four values are exposed by index to PressureOvenGUIMenu: 0 progress, 1 max progress,
        // 2 fuel, 3 max fuel. The count of 4 must match these cases. An unknown index reads as 0,
        // and writing to one is ignored.
        this.data = new ContainerData() {
            public int m_6413_(int pIndex) {
                switch(pIndex) {
                case 0:
                   return PressureOvenBlockEntity.this.progressoCrafting;
                case 1:
                   return PressureOvenBlockEntity.this.maxProgressoCrafting;
                case 2:
                   return PressureOvenBlockEntity.this.fuel;
                case 3:
                   return PressureOvenBlockEntity.this.maxFuel;
                default:
                   return 0;
                 }
            }

            public void m_8050_(int pIndex, int pValue) {
                switch(pIndex) {
                case 0:
                   PressureOvenBlockEntity.this.progressoCrafting = pValue;
                   break;
                case 1:
                   PressureOvenBlockEntity.this.maxProgressoCrafting = pValue;
                   break;
                case 2:
                   PressureOvenBlockEntity.this.fuel = pValue;
                   break;
                case 3:
                   PressureOvenBlockEntity.this.maxFuel = pValue;
                   break;
    			}
            }
            public int m_6499_() {
               return 4;
            }
         };
    }
    
    
    @Override
    public @Nullable AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // Hands the shared data object to the menu so its progress and fuel values follow this
        // entity.
        return new PressureOvenGUIMenu(id, inventory, this, this.data);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("gui.pressureoven.title");
    }
    
    //load/save
    @Override
    public void m_142466_(CompoundTag ct) {
        super.m_142466_(ct);
        // Reads the same keys that m_183515_ writes. A missing key reads as zero, so an older save
        // starts with no fuel and no progress.
        this.experience = ct.m_128459_("experience");
        this.progressoCrafting = ct.m_128451_("progresso_crafting");
        this.maxProgressoCrafting = ct.m_128451_("max_progresso_crafting");
        this.fuel = ct.m_128451_("fuel");
        this.maxFuel = ct.m_128451_("max_fuel");
     }

     @Override
     protected void m_183515_(CompoundTag ct) {
        super.m_183515_(ct);
        ct.m_128347_("experience", this.experience);
        ct.m_128405_("progresso_crafting", this.progressoCrafting);
        ct.m_128405_("max_progresso_crafting", this.maxProgressoCrafting);
        ct.m_128405_("fuel", this.fuel);
        ct.m_128405_("max_fuel", this.maxFuel);
      }
     
    public void m_6596_() {
        super.m_6596_();
     }
    
    //FINE Save/load
    
    //LIT ,facing e stage
    public boolean getLIT() {
    	// Reads LIT from the live block state. With no level, or if the lookup throws, it reports
    	// false, and Tick treats that as unlit.
    	try {
    		if(this.f_58857_ == null) return false;
    		BlockState state = this.f_58857_.m_8055_(this.f_58858_);
    		return state.m_61143_(PressureOvenBlock.LIT);
    	} catch(java.lang.Exception e) {
    		return false;
    	}
    }
    /**
     * Falls back to NORTH when the level or property can't be read, so the particle and orb
     * placement always has a side to use.
     */
    public Direction getFACING() {
		try {
			if(this.f_58857_ != null) {
				BlockState state = this.f_58857_.m_8055_(this.f_58858_);
			    return state.m_61143_(PressureOvenBlock.FACING);
			}
		}catch(java.lang.Exception e) {}
		return Direction.NORTH;
	}
    /**
     * Writes only if the current state has LIT. Flag 3 sends the change to clients, whose Tick
     * reads it back through getLIT.
     */
    public void setLIT(boolean valore) {
    	try {
	    	if(this.f_58857_ != null) {
	    		BlockState currentState = this.f_58857_.m_8055_(this.f_58858_);
	    		if(currentState.m_61138_(PressureOvenBlock.LIT)) {
	    			BlockState newState = currentState.m_61124_(PressureOvenBlock.LIT, valore);
	    			this.f_58857_.m_7731_(this.f_58858_, newState, 3);//3 = notifica cambiamento del blocco ai client
	    		}
	    	}
    	}catch(java.lang.Exception e) {}
    }
    /**
     * Returns 0 when the block has no PRESSING_STAGE property or the level is missing.
     */
    public int getSTAGE() {
    	if(this.f_58857_ != null) {
            BlockState blockState = this.f_58857_.m_8055_(this.f_58858_);
            if(blockState.m_61138_(PressureOvenBlock.PRESSING_STAGE)) {
                return blockState.m_61143_(PressureOvenBlock.PRESSING_STAGE);
            }
        }
        return 0;
    }
    /**
     * Each call does a full block update, so AnimazionePressa only calls this when the stage
     * actually changes.
     */
    public void setSTAGE(int valore) {
        if(this.f_58857_ != null) {
            BlockState blockState = this.f_58857_.m_8055_(this.f_58858_);
            if(blockState.m_61138_(PressureOvenBlock.PRESSING_STAGE)) {
                BlockState newState = blockState.m_61124_(PressureOvenBlock.PRESSING_STAGE, valore);
                this.f_58857_.m_7731_(this.f_58858_, newState, 3);
            }
        }
    }
    //FINE LIT, facing e stage
    
    @Override
    public void Tick() {
    		if(this.f_58857_ == null) return;
    	
    		// The counter advances on both sides, but each side keeps its own copy, so the two
    		// aren't in step.
    		if(++TICK_ATTUALI > TICK_AL_RESET)TICK_ATTUALI = 0;
    		
    		//CLIENT SIDE
    		if(this.f_58857_.f_46443_) {
    			// On the client, LIT is the only sign that the oven is burning, because fuel is
    			// only kept up to date on the server.
    			final boolean accesa = this.getLIT();
    			//particelle
    			if(TICK_ATTUALI%TICK_INTERVALLO_PARTICELLE_CLIENTSIDE == 0 && accesa) {
    				final Direction facing = this.getFACING();
    				//Genero posizione
    				double x = 	Operazioni.getRandomBetween(-0.30, 0.30);
        			double y = 	Operazioni.getRandomBetween(0.0, 0.2);
        			double z = 	Operazioni.getRandomBetween(-0.30, 0.30);
        			// Rounding a value drawn from 0 to 1 picks one of the two particle types.
        			boolean fiamme = Math.round(Operazioni.getRandomBetween(0, 1)) != 0;
        			
        			// Moves the point onto the front face. The facing axis is fixed at 0 or 1, or
        			// pushed 0.1 further out for the non-flame particle, and the other axis is
        			// centred with +0.5 plus the random spread. For example, EAST with the second
        			// particle gives x = 1.1 and z from 0.2 to 0.8.
        			if(facing.equals(Direction.EAST)) {
        				x = 1 + (fiamme? 0.0: 0.1);
        				z += 0.5;
        			}
        			else if(facing.equals(Direction.WEST)) {
        				x = -(fiamme? 0.0: 0.1);
        				z += 0.5;
        			}
        			else if(facing.equals(Direction.SOUTH)) {
        				z = 1 + (fiamme? 0.0: 0.1);
        				x += 0.5;
        			}
        			else if(facing.equals(Direction.NORTH)) {
        				z = -(fiamme? 0.0: 0.1);
        				x += 0.5;
        			}
    				// Flames get no velocity, and the other particle drifts upward at 0.01.
    				this.m_58904_().m_7106_(
    					(fiamme)? ParticleTypes.f_123744_:ParticleTypes.f_123762_, 
    					this.f_58858_.m_123341_() + x, this.f_58858_.m_123342_() + 0.1 + y, this.f_58858_.m_123343_()+z, 
    					0, 
    					((fiamme)? 0:0.01f), 
    					0
    				);
    			}
    		}//SERVER SIDE#
    		else {
    			 //ANIMAZIONE PRESSA
    			AnimazionePressa();
    			//porto avanti il tempo per il consumo del carburante
		        if(this.fuel > 0) {
		        	// Fuel is spent every tick while it lasts, even when there is no valid recipe.
		        	this.fuel --;
		        }
		        //legge il contenuto dell'inventario, se ha una ricetta valida,ricette.
		        if(hasRecipe()) {
		        	// The refill can happen on the very tick that fuel runs out. For example, with
		        	// fuel at 1, the decrement makes it 0, a full set of fuel slots then gives
		        	// 20000, and progress still advances on that tick.
		        	addCarburanteSePuo();
		        	aumentaProgressoCrafting();
		        	//segno il blocco come modificato
		        	this.m_155232_(this.f_58857_, this.f_58858_, this.m_58900_());
		        	// Depends on hasRecipe having just set maxProgressoCrafting. A pressing time
		        	// of 0 finishes on the first tick, because progress is already 1 by then.
		        	if(hasProgressFinished()) {
		        		craftItem();
		        		resetProgress();
		        	}
		        }else {
		        	//reset semplice 
		        	resetProgress();
		        }
		        // LIT is recomputed from fuel after crafting, so a refill on this tick lights the
		        // block straight away.
		        if(getLIT()&&fuel == 0)setLIT(false);
		        else if(!getLIT()&&fuel > 0)setLIT(true);
		        //suoni
		        if(TICK_ATTUALI%80 == 0 && fuel > 0)this.f_58857_.m_5594_(null, this.f_58858_, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.blastfurnace.fire_crackle")), SoundSource.NEUTRAL, 1.0F, 1.0F);
    		}
    	}
    
    /**
     * Maps ANIMATION_TICK to a press stage: 0 at 0–40 and 581–600, 1 at 41–80 and 541–580, 2 at
     * 81–100. No range covers 101–540, so stage 2 stays set for that stretch. With no fuel, the
     * tick resets but the stage is left as it is.
     */
    private void AnimazionePressa() {
    	if(fuel == 0) {//se non c'è fuel, azzera il tick dell'animazione
    		ANIMATION_TICK = 0;
    		return;
    	}
    	//qui invece so che c'è fiamma(lavora)
    	
    	//gestione tick-animazione
    	if(++ANIMATION_TICK > 600)ANIMATION_TICK = 0;
    	
    	//gestione animazioni
    	int stageAttuale = getSTAGE();
    	// The stage != checks stop the same stage from being written again on every tick of a
    	// range.
    	if(stageAttuale != 0 && (
    		(ANIMATION_TICK >= 0 && ANIMATION_TICK <= 40) || 
    		(ANIMATION_TICK >= 581 && ANIMATION_TICK <= 600)
    	))setSTAGE(0);//deve scendere allo stage 0
    	else if(stageAttuale != 1 && (
    		(ANIMATION_TICK >= 41 && ANIMATION_TICK <= 80) ||
    		(ANIMATION_TICK >= 541 && ANIMATION_TICK <= 580)
    	))setSTAGE(1);//deve stare a metà
    	else if(stageAttuale != 2 &&  
    		(ANIMATION_TICK >= 81 && ANIMATION_TICK <= 100)	
    	)setSTAGE(2);//allora sarà verso l'altro
    }
    
    @Override
    public void InventarioContentsChange(int inventoryIndex) {
        // On the server, a block update with flag 3 makes clients fetch the data packet, so
        // changes to slot contents reach them.
        if(!this.f_58857_.f_46443_) this.f_58857_.m_7260_(this.m_58899_(),this.m_58900_(),this.m_58900_(), 3);
    }
    
    public ItemStack getItemInInput() {
        return this.inventarioBlocco.getStackInSlot(INPUT_SLOT);
	    }

	 public ItemStack getItemInOutput() {
	     return this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT);
	    }
	 
	 private void resetProgress() {
	    	progressoCrafting = 0;
	    }
	    /**
	     * Uses >=, so progress carried over from a longer recipe still finishes against a shorter
	     * one.
	     */
	    private boolean hasProgressFinished() {
	    		return progressoCrafting >= maxProgressoCrafting;
	    }
	    //utilizzato in tick: se il carburante è finito e i 4 slot fuel sono pieni, ricarica il carburante
	    private void addCarburanteSePuo() {//posso aggiungere il carburante solo se fuel è a zero
	    	//ho 4 slot, ogni slot deve contenere l'item carburante perchè si possa procedere
	    	if(fuel == 0 && inventarioBlocco.getStackInSlot(FUEL_SLOT1).m_41720_().equals(Items.f_42448_) && inventarioBlocco.getStackInSlot(FUEL_SLOT2).m_41720_().equals(Items.f_42448_) && inventarioBlocco.getStackInSlot(FUEL_SLOT3).m_41720_().equals(Items.f_42448_) && inventarioBlocco.getStackInSlot(FUEL_SLOT4).m_41720_().equals(Items.f_42448_)) {
	    		// Sets fuel to 20000 because fuel is 0 here, and makes maxFuel 20000 as well. Each
	    		// fuel slot then gets a single Items.f_42446_, which is the only fuel-slot item
	    		// that m_7157_ lets automation pull out.
	    		aggiungiCarburante(20000);
	    		this.inventarioBlocco.setStackInSlot(FUEL_SLOT1, new ItemStack(Items.f_42446_, 1));
	    		this.inventarioBlocco.setStackInSlot(FUEL_SLOT2, new ItemStack(Items.f_42446_, 1));
	    		this.inventarioBlocco.setStackInSlot(FUEL_SLOT3, new ItemStack(Items.f_42446_, 1));
	    		this.inventarioBlocco.setStackInSlot(FUEL_SLOT4, new ItemStack(Items.f_42446_, 1));
	    	}
	    }
	    /**
	     * Without fuel, progress drains by one per tick rather than resetting, so a short gap in
	     * fuel costs only the ticks it lasted.
	     */
	    private void aumentaProgressoCrafting() {
	    	if(fuel > 0)progressoCrafting ++;
	    	else if(progressoCrafting > 0) progressoCrafting --;
	    }
	    private void aggiungiCarburante(final int quantita) {
	    	this.fuel += quantita;
	    	this.maxFuel = this.fuel;
	    }
	    
	    
	    //da qui in poi getts e sets degli item nei crafting
	    private void craftItem() {
	    	// Calls get() directly, so it relies on being run on the same tick that hasRecipe
	    	// found a match.
	    	Optional<PressureOvenRecipe> recipe = getCurrentRecipe();
	        ItemStack result = recipe.get().m_8043_(null);
	        inventarioBlocco.extractItem(INPUT_SLOT, 1, false);
	        this.experience += recipe.get().getExperienceRelase();
	        // Rebuilds the output stack from the result's item with the summed count.
	        // canInsertAmountIntoOutputSlot has already checked that the sum fits.
	        this.inventarioBlocco.setStackInSlot(OUTPUT_SLOT, new ItemStack(result.m_41720_(), this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41613_() + result.m_41613_()));
	    	}
	    private boolean hasRecipe() {
	        //vero se esiste una ricetta e il suo risultato può entrare nello slot di output
	        Optional<PressureOvenRecipe> recipe = getCurrentRecipe();
	        if (recipe.isEmpty()) return false;
	        ItemStack result = recipe.get().m_8043_(this.m_58904_().m_9598_());
	        // As a side effect, every successful lookup updates the target that
	        // hasProgressFinished compares against.
	        maxProgressoCrafting = recipe.get().getPressingTime();
	        // For example, an output of 60 plus a result of 8 gives 68, which is over a max stack
	        // of 64, so the recipe counts as unavailable and progress resets.
	        return canInsertAmountIntoOutputSlot(result.m_41613_()) && canInsertItemIntoOutputSlot(result.m_41720_());
	    	}
	    private boolean canInsertItemIntoOutputSlot(Item item) {
	    		// An empty output slot accepts any result. Otherwise the stored item must match.
	    		return inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41619_() || inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_150930_(item);
	    	}
	    private boolean canInsertAmountIntoOutputSlot(int count) {
	    		return inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41613_() + count <= inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41741_();
	    }
	    private Optional<PressureOvenRecipe> getCurrentRecipe(){
	        // Copies all six slots into a SimpleContainer because the recipe manager lookup takes
	        // a container. The recipe type decides which of these slots it actually reads.
	        SimpleContainer inventory = new SimpleContainer(this.inventarioBlocco.getSlots());
	        for (int i = 0; i < this.inventarioBlocco.getSlots(); i ++) inventory.m_6836_(i, this.inventarioBlocco.getStackInSlot(i));
	        return this.f_58857_.m_7465_().m_44015_(PressureOvenRecipe.Type.INSTANCE, inventory, this.f_58857_);
	    }
	    
	    //Personalizzo gli inserimenti e estrazioni automatiche
	    @Override
	    public boolean m_7155_(int slot, ItemStack stack, @Nullable Direction direzione) {
	    	//qui faccio i check per l'immissione
	    	if(slot == OUTPUT_SLOT)return false; //non permetto nessun tipo di input nell'output
	    	else if(slot == INPUT_SLOT && !direzione.equals(Direction.UP))return false;//non permetto nessune tipo di input nell'input slot se arriva da una posizione diversa dal sopra
	    	//il carburante negli slot fuel entra solo dai lati
	    	else if(stack.m_41720_().equals(Items.f_42448_) && (slot == FUEL_SLOT1 || slot == FUEL_SLOT2 || slot == FUEL_SLOT3 || slot == FUEL_SLOT4) && !direzione.equals(Direction.EAST) && !direzione.equals(Direction.SOUTH) && !direzione.equals(Direction.NORTH) && !direzione.equals(Direction.WEST)) return false;
	    	// Non-fuel items aimed at a fuel slot pass the side rule above and are left to the
	    	// general check m_7013_.
	    	return this.m_7013_(slot, stack);
	    }
	    @Override
	    public boolean m_7157_(int slot, ItemStack stack, Direction direzione) {
	    	//qui faccio i check per l'estrazione dall'inventario
	    	if(
				slot == OUTPUT_SLOT ||
				//slot fuel con il contenitore vuoto
				(slot == FUEL_SLOT1 || slot == FUEL_SLOT2 || slot == FUEL_SLOT3 || slot == FUEL_SLOT4) && stack.m_41720_().equals(Items.f_42446_)
			) return true;
			else return false;
	    }
	    
	    @Override
	    public @Nullable Packet<ClientGamePacketListener> m_58483_() {
	      // The packet carries the tag from m_5995_, so clients receive the same data the block
	      // update reports.
	      return ClientboundBlockEntityDataPacket.m_195640_(this);
	    }
	    @Override
	    public CompoundTag m_5995_() {
	      return this.m_187482_();
	    }
	    
	    //exp
	    public void rilasciaExp() {//rilascio experience
	    	// Only the whole part is released and the fraction is kept. For example, 2.7 gives an
	    	// orb worth 2 and leaves 0.7 for next time, and 0.7 gives no orb.
	    	final int esperienza_da_rilasciare = (int)Math.floor(experience);
	    	experience -= esperienza_da_rilasciare;
	    	
	    	//calcolo posizione dell'orba esperienza
	    	final BlockPos pos = this.m_58899_();
	    	// Places the orb one block out from the front face, centred on it. For example, EAST
	    	// gives x + 1.5 and z + 0.5. A facing that isn't horizontal leaves both offsets at 0.
	    	final Direction facing = this.getFACING();
	    	
	    	double x = 0.0;
	    	double z = 0.0;
	    	
	    	if(facing.equals(Direction.NORTH)) {
	    		x = 0.5;
	    		z = -0.5;
	    	}else if(facing.equals(Direction.EAST)) {
				x = 1.5;
				z = 0.5;
			}else if(facing.equals(Direction.SOUTH)) {
				x = 0.5;
				z = 1.5;
			}else if(facing.equals(Direction.WEST)) {
				x = -0.5;
				z = 0.5;
			}
	    	//rilascio orba esperienza
	    	if (esperienza_da_rilasciare > 0)
	    	this.f_58857_.m_7967_(new ExperienceOrb(
    			this.f_58857_, 
    			pos.m_123341_() + x, 
    			pos.m_123342_(), 
    			pos.m_123343_()+ z, 
    			esperienza_da_rilasciare
	    	));
	    }
	    
	    
}
