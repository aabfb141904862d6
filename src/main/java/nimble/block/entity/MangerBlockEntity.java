/*
 * Stores food in five slots and, on the server every 100 ticks, draws nearby animals toward itself
 * and breeds pairs that stand close by. Animals within a 5-block cube are sent toward the block if
 * they pass the m_146764_, m_5957_ and m_6162_ checks and accept any stored stack. Animals within
 * 2 blocks of the centre that also have a same-class partner passing those checks each take one
 * food item and get m_27595_. Each m_6596_ call recomputes the FILLING_LEVEL block-state property
 * from how many slots hold something.
 */
package nimble.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import nimble.block.MangerBlock;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.world.MangerGUIMenu;

import org.jetbrains.annotations.Nullable;

import obnozo.SempliceBlockEntityCon_Inventario_Tick;

public class MangerBlockEntity extends SempliceBlockEntityCon_Inventario_Tick implements MenuProvider {
	//Variabili usate in ticker per buffer performance
    private static final int TICK_ATTIRA_ANIMALI = 100;
	/**
	 * The counter cycles back to 0 after passing this value; the attraction interval of 100 is
	 * tested as a remainder of it.
	 */
	private static final int TICK_AL_RESET = 2000;
	private int TICK_ATTUALI = 0;
	/**
	 * Half-size of the search cube around the block, so the cube is 10 blocks across.
	 */
	private static final double RAGGIO_ATTIRA_ANIMALI = 5;
	/**
	 * Largest distance from the block centre at which an animal can be fed and bred.
	 */
	private static final double RAGGIO_ACCOPPIA_ANIMALI = 2;
	
	 /**
	  * Exposes no values: the count is 0 and every read returns 0.
	  */
	 protected final ContainerData data;
	@Override
	public void m_6596_() {

		super.m_6596_();
		// Each change updates the fill level right away, on the thread that made the change.
		controllaEdImpostaFilling_level();
	}

	 public MangerBlockEntity(BlockPos pos, BlockState state) {
			// Five slots; the fill-level mapping below assumes this count.
			super(GeppettoUtilitiesBlockEntities.MANGER.get(), pos, state, 5);
	        this.setSlotIndexForAnalogOutputSignal(new int[] {0,1,2,3,4});
	        this.data = new ContainerData() {
	            @Override
	            public int m_6413_(int index) {
	                switch (index) {
	                    default: return 0;
	                }
	            }
	            public void m_8050_(int index, int valore) {
	            }

	            @Override
	            public int m_6499_() {
	                return 0;
	            }
	        };
	    }
	 
	 @Nullable
		@Override
	    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
	        return new MangerGUIMenu(id, inventory, this, 0);
	    }
		
		 @Override
		 public Component m_5446_() {
		        return Component.m_237115_("gui.manger.title");
		 }
	    
		 @Override
		 public void m_142466_(CompoundTag nbt) {
		        super.m_142466_(nbt);
		  }

		 @Override
		 protected void m_183515_(CompoundTag nbt) {
		        super.m_183515_(nbt);
		  }
		 
		  /**
		   * Reads FILLING_LEVEL from the block state, or returns 0 without a level or the
		   * property.
		   */
		  public int getFILLING_LEVEL() {
			    if (f_58857_ != null) {
			      BlockState blockState = f_58857_.m_8055_(f_58858_);
			      if (blockState.m_61138_(MangerBlock.FILLING_LEVEL)) {
			        return blockState.m_61143_(MangerBlock.FILLING_LEVEL);
			      }
			    }
			    return 0;
		  }
		  
		  /**
		   * Writes with flag 3 on every call, even when the level is unchanged; does nothing
		   * without a level or the property.
		   */
		  public void setFILLING_LEVEL(int valore) {
			    if (f_58857_ != null) {
			      BlockState blockState = f_58857_.m_8055_(f_58858_);
			      if (blockState.m_61138_(MangerBlock.FILLING_LEVEL)) {
			        BlockState newState = blockState.m_61124_(MangerBlock.FILLING_LEVEL, valore);
			        f_58857_.m_7731_(f_58858_, newState, 3);
			      }
			    }
		  }
		  
		  
		  /**
		   * Counts non-empty slots, ignoring stack sizes, and maps 0 to 0, 1–2 to 1, 3–4 to 2 and
		   * 5 to 3. For example, three slots with one item each show level 2, the same as three
		   * full stacks.
		   */
		  public void controllaEdImpostaFilling_level(){
			      int nConUnItem = 0;
				  for (int x = 0; x < inventarioBlocco.getSlots(); x++)
				    	if(!inventarioBlocco.getStackInSlot(x).m_41619_())
				    		nConUnItem++;
				  
				  switch(nConUnItem) {
				  case 0:
					  setFILLING_LEVEL(0);
					  break;
				  case 1:
				  case 2:
					  setFILLING_LEVEL(1);
					  break;
				  case 3:
				  case 4:
					  setFILLING_LEVEL(2);
					  break;
				  case 5:
					  setFILLING_LEVEL(3);
					  break;
				  default:
					  setFILLING_LEVEL(0);
				  }
		     
	      
		  }
		 
		@Override
		public void Tick() {
			// All attraction and breeding runs on the server only.
			if (f_58857_ == null || f_58857_.f_46443_)//Se non c'è il mondo o sono lato client fermati subito
				return;
			
			if (++this.TICK_ATTUALI > TICK_AL_RESET)
				TICK_ATTUALI = 0;
			
			
			//La maggior parte del lavoro sarà fatto qua quindi:
			//Estraggo gli item dal blocco
			//Controllo che ci siano item
			//Se ce ne sono li segnalo agli animali vicini che li mangiano
			//Poi se vicini ci sono due animali adulti pronti, ognuno che trova il suo cibo lo consuma e va in amore
			
			
			if (TICK_ATTUALI %TICK_ATTIRA_ANIMALI == 0) {
				
				// Snapshot of all five stacks used for food matching; bloccoVuoto stays true only
				// if every slot is empty.
				List<ItemStack> ItemDentroIlBlocco = new ArrayList();
				boolean bloccoVuoto = true;
				for (int x = 0; x < inventarioBlocco.getSlots(); x++) {
					ItemDentroIlBlocco.add(inventarioBlocco.getStackInSlot(x));
					if(!inventarioBlocco.getStackInSlot(x).m_41619_())
						bloccoVuoto = false;
				}
				   
				
				if(!bloccoVuoto) {
		            BlockPos pos = f_58858_;
		            // The box is built from the block's corner coordinates and filtered to Animal,
		            // which is what makes the casts below hold.
		            List<LivingEntity> animals = f_58857_.m_6443_(LivingEntity.class, new AABB(pos.m_123341_() - RAGGIO_ATTIRA_ANIMALI, pos.m_123342_() - RAGGIO_ATTIRA_ANIMALI, pos.m_123343_() - RAGGIO_ATTIRA_ANIMALI, pos.m_123341_() + RAGGIO_ATTIRA_ANIMALI, pos.m_123342_() + RAGGIO_ATTIRA_ANIMALI, pos.m_123343_() + RAGGIO_ATTIRA_ANIMALI), entity -> entity instanceof Animal);
		            for (LivingEntity entity : animals) {
		            	Animal animal = (Animal)entity;
		                boolean puoAccoppiarsi =  !f_58857_.f_46443_ && animal.m_146764_() == 0 && animal.m_5957_();
		            	
		                // A single matching item in any slot is enough to draw an animal, unlike
		                // the two needed for feeding below.
		                if(!animal.m_6162_() && puoAccoppiarsi) {
		                	boolean haCibo = false;
		            		for(ItemStack cibo : ItemDentroIlBlocco)
		            			if(animal.m_6898_(cibo)) {
		            				haCibo = true;
		            				break;
		            			}
		            		if(haCibo) {
		            			 animal.m_21573_().m_26519_(pos.m_123341_(), pos.m_123342_(),pos.m_123343_(), 1d);
		            		}
		                }
		            }
		        
		            //Controllo se tra gli animali c'è un'accoppiata da far riprodurre
		            List<LivingEntity> closeAnimals = animals.stream().filter(animal -> animal.m_20182_().m_82554_(pos.m_252807_()) <= RAGGIO_ACCOPPIA_ANIMALI).collect(Collectors.toList());
		           
					// Each animal in this list is fed on its own, so both members of a pair are
					// added because each finds the other as a partner.
					List<Animal> animaliAccoppiata = new ArrayList<>();
					for (LivingEntity entity : closeAnimals) {
						Animal animal = (Animal)entity;
						boolean puoAccoppiarsi =  !f_58857_.f_46443_ && animal.m_146764_() == 0 && animal.m_5957_();
						boolean compagnoDisponibile = false;

						// An animal counts if any other nearby animal of its own species could also
						// breed.
						for (LivingEntity anim : closeAnimals){
							// An animal that fails its own checks skips the search, which leaves
							// compagnoDisponibile false.
							if(!puoAccoppiarsi)
								break;
							Animal a = (Animal)anim;
							if(a == animal)continue;
							
							// Uses exact getClass equality, so a subclass does not pair with its
							// parent class.
							compagnoDisponibile =  !f_58857_.f_46443_ && a.getClass() == animal.getClass() && a.m_146764_() == 0 && a.m_5957_();
							
							if(compagnoDisponibile)
								break;
							
						}
						
		                if(!animal.m_6162_() && puoAccoppiarsi && compagnoDisponibile)
		                	animaliAccoppiata.add(animal);
		            }
					
					// Uses the first listed slot that the animal accepts and whose stack holds at
					// least two items, takes one item from it, writes the stack back, then calls
					// m_27595_ with null.
					for (Animal animal : animaliAccoppiata) {
		                boolean haCibo = false;
		                int slot = -1;
	            		for(int x = 0; x < ItemDentroIlBlocco.size(); x++)
	            			if(animal.m_6898_(ItemDentroIlBlocco.get(x)) && ItemDentroIlBlocco.get(x).m_41613_() >= 2) {
	            				haCibo = true;
	            				slot = x;
	            				break;
	            			}
	            		
	            		if(haCibo && slot != -1) {
	            			ItemStack item = inventarioBlocco.getStackInSlot(slot);
							item.m_41774_(1);
							inventarioBlocco.setStackInSlot(slot, item);
	            			
	            			animal.m_27595_(null);
	            		}
		            }
				
				}
			}
		}

		/**
		 * Slot changes do nothing here; the fill level is updated from m_6596_ instead.
		 */
		@Override
		public void InventarioContentsChange(int slot) {
			
			
		}

}
