/*
 * Runs a three-slot cooker that burns fuel. On the server, each tick it burns one unit of fuel and
 * looks up a KettleRecipe that matches the current slots. While fuel lasts it advances progress,
 * and when progress reaches the recipe's cooking time it turns one input item into output and adds
 * the recipe's experience to a running total. Firewood is taken from the fuel slot only when fuel
 * has reached zero and a recipe can run. The LIT block-state property follows whether fuel
 * remains, and the client side only reads it to spawn particles. Progress, fuel and their maxima
 * go to the menu through the data object and are saved to NBT.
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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import nimble.block.KettleBlock;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.init.GeppettoUtilitiesItems;
import nimble.recipe.KettleRecipe;
import nimble.world.KettleGUIMenu;

import org.jetbrains.annotations.Nullable;

import obnozo.Operazioni;
import obnozo.SempliceBlockEntityCon_Inventario_Tick;

public class KettleBlockEntity extends SempliceBlockEntityCon_Inventario_Tick implements MenuProvider {
	/**
	 * Slot indices into inventarioBlocco; the constructor asks the base class for three slots, so
	 * only 0 to 2 exist.
	 */
	private static final int INPUT_SLOT = 0;
    private static final int FUEL_SLOT = 1;
    private static final int OUTPUT_SLOT = 2;
    //Variabili usate in ticker per buffer performance
    private static final int TICK_AL_RESET = 2000;
    /**
     * Per-instance tick counter that cycles back to 0 after passing 2000; the particle and sound
     * intervals are tested as remainders of it.
     */
    private int TICK_ATTUALI = 0;
    /**
     * Client ticks between particles at the front face; the next constant spaces the particles
     * above the top.
     */
    private static final int TICK_INTERVALLO_PARTICELLE_CLIENTSIDE = 10;
    private static final int TICK_INTERVALLO_PARTICELLE_BOLLE_CLIENTSIDE = 20;
	
	 /**
	  * Cooking ticks done for the current recipe; it rises while there is fuel and falls back
	  * toward zero when fuel runs out.
	  */
	 private int progressoCrafting = 0;
	 /**
	  * Set from the recipe's cooking time on every hasRecipe call that finds a match, so it keeps
	  * the last matched value when nothing matches.
	  */
	 private int maxProgressoCrafting = 0;
	 /**
	  * Remaining burn ticks, lowered once per server tick; maxFuel holds the total right after the
	  * last refill.
	  */
	 private int fuel = 0;
	 private int maxFuel = 0;
	 /**
	  * Experience from finished crafts, which can be fractional; it is saved to NBT and paid out
	  * in whole points by rilasciaExp.
	  */
	 private double experience = 0d;
	
	
	 protected final ContainerData data;
	 
    public KettleBlockEntity(BlockPos pos, BlockState state) {
		super(GeppettoUtilitiesBlockEntities.KETTLE.get(), pos, state, 3);
        this.setSlotIndexForAnalogOutputSignal(new int[] {INPUT_SLOT,FUEL_SLOT,OUTPUT_SLOT});
        // Index view handed to KettleGUIMenu: 0 progress, 1 max progress, 2 fuel, 3 max fuel;
        // other indices read 0, and writes to them are ignored.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                switch (index) {
                    case 0: return KettleBlockEntity.this.progressoCrafting;
                    case 1: return KettleBlockEntity.this.maxProgressoCrafting;
                    case 2: return KettleBlockEntity.this.fuel;
                    case 3: return KettleBlockEntity.this.maxFuel;
                    default: return 0;
                }
            }

			public void m_8050_(int index, int valore) {
            	
                switch (index) {
                    case 0 -> KettleBlockEntity.this.progressoCrafting = valore;
                    case 1 -> KettleBlockEntity.this.maxProgressoCrafting = valore;
                    case 2 -> KettleBlockEntity.this.fuel = valore;
                    case 3 -> KettleBlockEntity.this.maxFuel = valore;
                }
            }

            @Override
            public int m_6499_() {
                // Count of exposed values; it must match the four cases above.
                return 4;
            }
        };
    }
    
	@Nullable
	@Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The menu gets this block entity and the data object, which reads and writes the live
        // fields.
        return new KettleGUIMenu(id, inventory, this, data);
    }
	
	 @Override
	 public Component m_5446_() {
	        return Component.m_237115_("gui.kettle.title");
	 }
    
	 @Override
	 public void m_142466_(CompoundTag nbt) {
	        super.m_142466_(nbt);
	        // Keys must match the ones written in m_183515_ below, or the values are lost on
	        // reload.
	        this.experience = nbt.m_128459_("experience");
	        this.progressoCrafting = nbt.m_128451_("progresso_crafting");
	        this.maxProgressoCrafting = nbt.m_128451_("max_progresso_crafting");
	        this.fuel = nbt.m_128451_("fuel");
	        this.maxFuel = nbt.m_128451_("max_fuel");
	  }

	 @Override
	 protected void m_183515_(CompoundTag nbt) {
	        super.m_183515_(nbt);
	        nbt.m_128347_("experience", experience);
	        nbt.m_128405_("progresso_crafting", this.progressoCrafting);
	        nbt.m_128405_("max_progresso_crafting", this.maxProgressoCrafting);
	        nbt.m_128405_("fuel", this.fuel);
	        nbt.m_128405_("max_fuel", this.maxFuel);
	  }
	  
	  @Override
	  public void m_6596_() {
		    super.m_6596_();
	  }
	  
	  /**
	   * Reads LIT from the block state at this position, or returns false when there is no level
	   * yet or the state has no LIT property.
	   */
	  public boolean getLIT() {
		    if (f_58857_ != null) {
		      BlockState blockState = f_58857_.m_8055_(f_58858_);
		      if (blockState.m_61138_(KettleBlock.LIT)) {
		        return blockState.m_61143_(KettleBlock.LIT);
		      }
		    }
		    return false;
	  }
	  
	  /**
	   * Falls back to NORTH under the same conditions under which getLIT returns false.
	   */
	  public Direction getFACING() {
		    if (f_58857_ != null) {
		      BlockState blockState = f_58857_.m_8055_(f_58858_);
		      if (blockState.m_61138_(KettleBlock.FACING)) {
		        return blockState.m_61143_(KettleBlock.FACING);
		      }
		    }
		    return Direction.NORTH;
	  }
	  
	  /**
	   * Does nothing without a level or a LIT property; otherwise it writes the state with flag 3,
	   * which in Minecraft both updates neighbours and sends the change to clients.
	   */
	  public void setLIT(boolean valore) {
		    if (f_58857_ != null) {
		      BlockState blockState = f_58857_.m_8055_(f_58858_);
		      if (blockState.m_61138_(KettleBlock.LIT)) {
		        BlockState newState = blockState.m_61124_(KettleBlock.LIT, valore);
		        f_58857_.m_7731_(f_58858_, newState, 3);
		      }
		    }
	  }
	  
	  /** Chiamato su tutti i tick lato server e client **/
	@Override
	public void Tick() {
		if (f_58857_ == null) {
			return;
		}
		if (++this.TICK_ATTUALI > TICK_AL_RESET) {
			TICK_ATTUALI = 0;
		}

		// The client only spawns particles and returns, so fuel, progress and crafting change only
		// on the server.
		if (f_58857_.f_46443_) {//Sono lato client
			boolean accesa = getLIT();
			if (TICK_ATTUALI % TICK_INTERVALLO_PARTICELLE_CLIENTSIDE == 0 && accesa) {
				Direction facing = this.getFACING();
				double offsetX = Operazioni.getRandomBetween(-0.3, 0.3);
				double offsetY = Operazioni.getRandomBetween(0.0, 0.2);
				double offsetZ = Operazioni.getRandomBetween(-0.3, 0.3);
				// Rounding a random value in 0..1 picks one of the two particle types with about
				// even odds.
				boolean fiamme = Math.round(Operazioni.getRandomBetween(0, 1)) == 0 ? false : true;
				// Replaces the random offset on the facing axis with the block edge: 1 for east or
				// south, 0 for west or north, pushed 0.1 further out when fiamme is false, and
				// centres the other axis by adding 0.5. For example, facing east with fiamme false
				// gives x = 1.1 and z between 0.2 and 0.8.
				if (facing.equals(Direction.EAST)) {
					offsetX = 1 + (fiamme ? 0.0 : 0.1);
					offsetZ += 0.5;
				} else if (facing.equals(Direction.WEST)) {
					offsetX = -(fiamme ? 0.0 : 0.1);
					offsetZ += 0.5;
				} else if (facing.equals(Direction.SOUTH)) {
					offsetZ = 1 + (fiamme ? 0.0 : 0.1);
					offsetX += 0.5;
				} else if (facing.equals(Direction.NORTH)) {
					offsetZ = -(fiamme ? 0.0 : 0.1);
					offsetX += 0.5;
				}

				// Only the particle used when fiamme is false gets a small upward speed of 0.01.
				m_58904_().m_7106_((fiamme ? ParticleTypes.f_123744_ : ParticleTypes.f_123762_),
						this.f_58858_.m_123341_() + offsetX, this.f_58858_.m_123342_() + 0.1 + offsetY,
						this.f_58858_.m_123343_() + offsetZ, 0.0D, (fiamme ? 0.0D : 0.01f), 0.0D);
			}
			// Every 20 ticks while lit, one particle rises from 0.9 blocks up, at x and z between
			// 0.2 and 0.8 within the block.
			if (TICK_ATTUALI % TICK_INTERVALLO_PARTICELLE_BOLLE_CLIENTSIDE == 0 && accesa) {
				double offsetX = Operazioni.getRandomBetween(0, 0.6f);
				double offsetZ = Operazioni.getRandomBetween(0, 0.6f);
				m_58904_().m_7106_(ParticleTypes.f_123795_,
						this.f_58858_.m_123341_() + offsetX + 0.2f, this.f_58858_.m_123342_() + 0.9f,
						this.f_58858_.m_123343_() + offsetZ + 0.2f, 0.0D, 0.01f, 0.0D);
			}
			return;
		}// Fine controlli lato client
		

		/***** Parte importante *******/
	    //Accendo e spengo il blocco se ho il carburante
	    //e eseguo la cottura dell'item
	    if (fuel > 0) {
	        // Fuel burns every server tick whether or not a recipe is running.
	        fuel--;
	    }

	    // hasRecipe also refreshes maxProgressoCrafting, so it has to run before
	    // hasProgressFinished.
	    if (this.hasRecipe()) {
	        // Refuels only when fuel is exactly 0 after the decrement above; one firewood is
	        // removed for 800 ticks.
	        if (this.inventarioBlocco.getStackInSlot(FUEL_SLOT).m_41720_().equals(GeppettoUtilitiesItems.FIREWOOD.get())
	                && this.fuel == 0) {
	        	this.aggiungiCarburante(800);
	            this.inventarioBlocco.extractItem(FUEL_SLOT, 1, false);
	        }

	        this.aumentaProgressoCrafting();
	        m_155232_(f_58857_, f_58858_, m_58900_());

	        // For example, with a cooking time of 200 and steady fuel, the item finishes on the
	        // 200th tick, and the reset starts the next item from 0.
	        if (this.hasProgressFinished()) {
	            this.craftItem();
	            this.resetProgress();
	        }
	    } else {
	        // If no recipe matches, or the output cannot take the result, progress is cleared at
	        // once rather than left to decay.
	        this.resetProgress();
	    }
	    
	    
	    // Runs after refuelling, so firewood taken this tick lights the block in the same tick.
	    if (getLIT() && this.fuel == 0) {
	    	setLIT(false);
	    }
	    else if(!getLIT() && this.fuel > 0) {
	    	setLIT(true);
	    }
	    
	  //Produco il suono
	    if(TICK_ATTUALI %80 == 0 && this.fuel > 0) 
	    	f_58857_.m_5594_(null, this.f_58858_,  ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.furnace.fire_crackle")), SoundSource.NEUTRAL, 1, 1);	
	}
	
	
	@Override
	public void InventarioContentsChange(int slot) {
		// Only the server sends a block update, and clients rebuild their copy from the tag given
		// by m_5995_.
		if(!f_58857_.f_46443_)// Invio dati al client solo se chiamato dal server
			this.f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
	}
	
	
	public ItemStack getItemInInput() {
	    return this.inventarioBlocco.getStackInSlot(INPUT_SLOT);
	}

	public ItemStack getItemInOutput() {
	    return this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT);
	}
	
	private void resetProgress() {
	    this.progressoCrafting = 0;
	}

    private boolean hasProgressFinished() {
        // Uses >=, so a cooking time of 0 completes on the first check, even at progress 0.
        return this.progressoCrafting >= this.maxProgressoCrafting;
    }

	/**
	 * With fuel, progress goes up by 1; without fuel it drops by 1 toward 0, so a stalled cook
	 * loses ground instead of keeping its place.
	 */
	private void aumentaProgressoCrafting() {
		if(this.fuel > 0)
			this.progressoCrafting++;
		else if(this.progressoCrafting > 0)
			this.progressoCrafting--;
	}

	/**
	 * Relies on hasRecipe having just confirmed a match that fits. It removes one input item, adds
	 * the recipe's experience, and rebuilds the output as the result item with the counts added: 3
	 * in output plus a result of 2 gives 5.
	 */
	private void craftItem() {
	    Optional<KettleRecipe> recipe = getCurrentRecipe();
	    ItemStack result = recipe.get().m_8043_(null);
	    
	    this.inventarioBlocco.extractItem(INPUT_SLOT, 1, false);
	    this.experience += recipe.get().getExperienceRelase();
		
	    this.inventarioBlocco.setStackInSlot(OUTPUT_SLOT, new ItemStack(result.m_41720_(), this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41613_() + result.m_41613_()));
	    
	}
	  
	/**
	 * Besides answering, it stores the matched recipe's cooking time in maxProgressoCrafting.
	 */
	private boolean hasRecipe() {
	    Optional<KettleRecipe> recipe = getCurrentRecipe();

	    if (recipe.isEmpty()) {
	        return false;
	    }

	    ItemStack result = recipe.get().m_8043_(m_58904_().m_9598_());
	    this.maxProgressoCrafting = recipe.get().getCookingtime();
	    
	    return this.canInsertAmountIntoOutputSlot(result.m_41613_())
	            && this.canInsertItemIntoOutputSlot(result.m_41720_());
	}
	  
	private boolean canInsertItemIntoOutputSlot(Item item) {
	    // The output slot accepts the item only when it is empty or already holds the same item.
	    return this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41619_() || this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_150930_(item);
	}

	private boolean canInsertAmountIntoOutputSlot(int count) {
	    // For example, 63 of an item with a max stack of 64 accepts a result count of 1 but not 2.
	    return this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41613_() + count <= this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41741_();
	}

	  private Optional<KettleRecipe> getCurrentRecipe() {
		    // Copies every slot, output included, into a SimpleContainer, the Container type that
		    // the recipe manager lookup takes.
		    SimpleContainer inventory = new SimpleContainer(this.inventarioBlocco.getSlots());
		    
		    for (int i = 0; i < this.inventarioBlocco.getSlots(); i++) {
		      inventory.m_6836_(i, this.inventarioBlocco.getStackInSlot(i));
		    }

		    return this.f_58857_.m_7465_().m_44015_(KettleRecipe.Type.INSTANCE, inventory, this.f_58857_);
	  }
	  
	  /**
	   * Adds to fuel and sets maxFuel to the new total; since it is only called at fuel 0, maxFuel
	   * becomes 800.
	   */
	  private void aggiungiCarburante(int quantita) {
	        this.fuel += quantita;
	        this.maxFuel = fuel;
	    }
	  
	  /**
	   * Insertion rules by face: never into the output slot, the input slot only from above, the
	   * fuel slot only from the four horizontal sides; anything that passes still has to satisfy
	   * m_7013_.
	   */
	  @Override
	  public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
		   if(index == OUTPUT_SLOT)// Utilizzato per gli hopper ecc. Nello slot dell'output non si inserisce.
			   return false;
		   if(index == INPUT_SLOT && !direction.equals(Direction.UP)) //Lo slot input si riempie solo dall'alto
			   return false;
		   if (index == FUEL_SLOT && !direction.equals(Direction.EAST) && !direction.equals(Direction.SOUTH) && !direction.equals(Direction.NORTH) && !direction.equals(Direction.WEST)) //Lo slot carburante si riempie solo dai lati
			   return false;
		   
		   return this.m_7013_(index, stack); // Inserisco solo gli item accettati
	  }
	  
	@Override
	 public boolean m_7157_(int index, ItemStack stack, Direction direction) {
	    	// Extraction is allowed only from the output slot, from any face.
	    	if(index == OUTPUT_SLOT) // estraggo tutto quello che ce nello slot di ouput di ogni tipo
	    		return true;
	    	return false;
	  }

	@Nullable
	@Override
	public Packet<ClientGamePacketListener> m_58483_() {  
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		return this.m_187482_();
	}

	/**
	 * Drops the orb half a block beyond the front face, centred along it, at the block's base
	 * height; for example, facing east puts it at x + 1.5, z + 0.5.
	 */
	public void rilasciaExp() {
	    // Only whole points are dropped, and no orb below one; the fraction stays, e.g. 2.7 drops 2
	    // and keeps 0.7.
	    int esperienza_da_rilasciare = (int) Math.floor(this.experience);
	    this.experience -= esperienza_da_rilasciare;
	    
	    BlockPos pos = m_58899_();
	    Direction facing = getFACING();
	    double x = 0.0;
	    double z = 0.0;
	    if (facing.equals(Direction.NORTH)) {
	        x = 0.5;
	        z = -0.5;
	    } else if (facing.equals(Direction.EAST)) {
	        x = 1.5;
	        z = 0.5;
	    } else if (facing.equals(Direction.SOUTH)) {
	        x = 0.5;
	        z = 1.5;
	    } else if (facing.equals(Direction.WEST)) {
	        x = -0.5;
	        z = 0.5;
	    }
	    if (esperienza_da_rilasciare > 0)
	        this.f_58857_.m_7967_(new ExperienceOrb(this.f_58857_, pos.m_123341_() + x,
	            pos.m_123342_(), pos.m_123343_() + z, esperienza_da_rilasciare));
	}

}
