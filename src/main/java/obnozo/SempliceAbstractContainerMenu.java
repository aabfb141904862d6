/*
 * Builds a container menu whose slots come in a fixed order: the 27 player inventory slots if
 * requested, then the 9 hotbar slots if requested, then one block slot per DatiSlot entry
 * collected with SlotAdder. The first constructor finds the block entity through inv's level using
 * a value read from extraData, creates a SimpleContainerData of nData entries, and delegates to
 * the second constructor, which stores the fields and adds the slots. nSlotPlayer and nSlotBlocco
 * record each group's size. m_7648_ uses them to send a stack into the other group once the
 * abstract QuickMoveSlot hook allows it.
 */
package obnozo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2i;

public abstract class SempliceAbstractContainerMenu extends AbstractContainerMenu
{


    /**
     * Offset added to every player inventory and hotbar slot position. Block slots keep their own
     * coordinates. It must be set before the player slots are added, as the constructor does.
     */
    public int PosX = 0;
    public int PosY = 0;

    public BlockEntity blockEntity;
    public Level level;
    public ContainerData containerData;
    public Block BlockEntityBlock;

    /**
     * nSlotBlocco equals the number of DatiSlot entries, since each entry adds exactly one slot.
     * nSlotPlayer grows with each player slot added and ends at 0, 9, 27 or 36.
     */
    public int nSlotBlocco = 0;
    public int nSlotPlayer = 0;

    public SempliceAbstractContainerMenu(
            int ContainerId, Inventory inv, FriendlyByteBuf extraData,
            boolean hasInventoryPlayer, boolean hasHotBarPlayer, IItemHandler dataInventory, List<DatiSlot> datiSlot,
            Block BlockEntityBlock, int nData ,Vector2i posizione, MenuType  menuType)
    {
        this(ContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(nData),
                hasInventoryPlayer, hasHotBarPlayer, dataInventory, datiSlot,BlockEntityBlock,nData,posizione,menuType);
    }
    public SempliceAbstractContainerMenu(
            int ContainerId, Inventory inv, BlockEntity blockEntity, ContainerData data,
            boolean hasInventoryPlayer, boolean hasHotBarPlayer, IItemHandler dataInventory, List<DatiSlot> datiSlot,
            Block BlockEntityBlock, int nData,Vector2i posizione, MenuType  menuType)
    {

        super(menuType, ContainerId);
        m_38869_(inv, nData);
        this.blockEntity = blockEntity;
        this.level = inv.f_35978_.m_9236_();
        this.containerData = data;
        this.BlockEntityBlock = BlockEntityBlock;
        // Taken from the list before addMenuSlots runs. This relies on the if/else chain there
        // turning every entry into exactly one slot.
        this.nSlotBlocco = datiSlot.size();

        PosX = posizione.x;
        PosY = posizione.y;

        // Player slots are added before block slots, so indices 0 to nSlotPlayer - 1 are player
        // slots and the block slots follow; m_7648_ depends on this order. With only the hotbar
        // enabled, the hotbar takes indices 0 to 8.
        if (hasInventoryPlayer)
        {

            addPlayerInventory(inv);
        }
        if (hasHotBarPlayer)
        {

            addPlayerHotbar(inv);
        }

        addMenuSlots(dataInventory, datiSlot);
        m_38884_(data);
    }


    /**
     * Adds inventory indices 9 to 35 on an 18-pixel grid. For example, row 1, column 2 gives index
     * 9 + 2 + 9 = 20 at x = PosX + 44, y = PosY + 117.
     */
    private void addPlayerInventory(Inventory playerInv)
    {
        for (int row = 0; row < 3; ++row)
        {
            for (int collum = 0; collum < 9; ++collum)
            {
                int posX =PosX + (8 + collum * 18);
                int posY = PosY +( 99 +  row * 18);
                m_38897_(new Slot(playerInv, 9 + collum + row * 9, posX, posY));

                nSlotPlayer++;
            }
        }

    }
    /**
     * Adds inventory indices 0 to 8 in one row at PosY + 157, which is 22 pixels below the last
     * main row at PosY + 135. Column 8 sits at x = PosX + 152.
     */
    private void addPlayerHotbar(Inventory playerInv)
    {

        for (int collum = 0; collum < 9; ++collum)
        {
            int posX = PosX+(8 + collum * 18);
            int posY = PosY+(157);
            m_38897_(new Slot(playerInv, collum, posX, posY));
            nSlotPlayer++;

        }

    }
    /**
     * The checks run in priority order. A prebuilt slot is added as is. Otherwise isInput false
     * gives a slot whose m_5857_ refuses every stack, ignoring itemSpecifico. Otherwise a set
     * itemSpecifico filters the stacks. Otherwise a plain SlotItemHandler is used. indexSlot picks
     * the slot inside dataInventory.
     */
    private void addMenuSlots(IItemHandler dataInventory, List<DatiSlot> datiSlot)
    {

                for (DatiSlot Ds : datiSlot)
                {

                    if(Ds.slotGiaFatto!=null){
                        m_38897_(Ds.slotGiaFatto);

                    }else if(!Ds.isInput){
                        m_38897_(new SlotItemHandler(dataInventory, Ds.indexSlot, Ds.posX, Ds.posY)
                        {
                            @Override
                            public boolean m_5857_(@NotNull ItemStack stack)
                            {
                                return false;
                            }
                        });

                    }else if(Ds.itemSpecifico!=null){
                        m_38897_(new SlotItemHandler(dataInventory, Ds.indexSlot, Ds.posX, Ds.posY)
                        {
                            @Override
                            public boolean m_5857_(@NotNull ItemStack stack)
                            {
                                // Accepts a stack only when m_150930_ matches it against the
                                // configured item.
                                return stack.m_150930_(Ds.itemSpecifico);
                            }
                        });
                    }else if(Ds.itemSpecifico == null){

                        m_38897_(new SlotItemHandler(dataInventory, Ds.indexSlot, Ds.posX, Ds.posY));
                    }

                }

    }

    /**
     * A player slot sends its stack to the range nSlotPlayer to nSlotPlayer + nSlotBlocco. A block
     * slot sends it to the range 0 to nSlotPlayer with the last flag true. With 36 player slots
     * and 3 block slots, index 10 targets 36 to 39 and index 37 targets 0 to 36.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot fromSlot = m_38853_(index);
        ItemStack fromStack = fromSlot.m_7993_();

        if (fromStack.m_41613_() <= 0)
            fromSlot.m_5852_(ItemStack.f_41583_);

        if (!fromSlot.m_6657_())
            return ItemStack.f_41583_;

        ItemStack copyFromStack = fromStack.m_41777_();

        // Subclass hook; returning false cancels the move. The flag is true for player slots
        // only, and the hook receives the copy, not the live stack.
        if(!QuickMoveSlot(index,index < nSlotPlayer,copyFromStack,player)) return ItemStack.f_41583_;



        if (index < nSlotPlayer) {


            if (!m_38903_(fromStack, nSlotPlayer, nSlotPlayer+nSlotBlocco, false))
                return ItemStack.f_41583_;


        } else if (index < nSlotPlayer+nSlotBlocco) {

            if (!m_38903_(fromStack,  0,nSlotPlayer , true))
                return ItemStack.f_41583_;


        } else {
            // Reached for any index at or above nSlotPlayer + nSlotBlocco. By this point
            // QuickMoveSlot has already run with isPlayerSlot false.
            System.err.println("Invalid slot index: " + index);
            return ItemStack.f_41583_;
        }

        // Runs only after m_38903_ succeeded. fromStack is the live stack already changed by the
        // move, while the returned copy holds the stack as it was before.
        fromSlot.m_6654_();
        fromSlot.m_142406_(player, fromStack);
        return copyFromStack;
    }

    @Override
    public boolean m_6875_(Player player)
    {

        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player,BlockEntityBlock);

    }



    /**
     * Keeps slot descriptions in call order, so the k-th addSlot call becomes menu slot
     * nSlotPlayer + k. Each addSlot returns this for chaining, and getDatiSlot returns the list
     * itself.
     */
    public static class SlotAdder
    {
        public List<DatiSlot> datiSlot = new ArrayList<>();

        public SlotAdder addSlot(int indexSlot,int posX,int posY,boolean isInput){
            DatiSlot ds = new DatiSlot();
            ds.indexSlot = indexSlot;
            ds.posX = posX;
            ds.posY = posY;
            ds.isInput = isInput;
            this.datiSlot.add(ds);
            return this;
        }
        /**
         * itemSpecifico only applies when isInput is true; with isInput false the slot refuses
         * everything.
         */
        public SlotAdder addSlot(int indexSlot,int posX,int posY,boolean isInput,Item itemSpecifico){
            DatiSlot ds = new DatiSlot();
            ds.indexSlot = indexSlot;
            ds.posX = posX;
            ds.posY = posY;
            ds.isInput = isInput;
            ds.itemSpecifico = itemSpecifico;
            this.datiSlot.add(ds);
            return this;
        }

        /**
         * The other fields stay at their defaults. addMenuSlots adds this slot unchanged, so PosX
         * and PosY are not applied to it.
         */
        public SlotAdder addSlot(Slot slot){
            DatiSlot ds = new DatiSlot();
            ds.slotGiaFatto = slot;
            this.datiSlot.add(ds);
            return this;
        }
        public List<DatiSlot> getDatiSlot(){
            return this.datiSlot;
        }

    }
    private static class DatiSlot{
        public int posX;
        public int posY;
        public int indexSlot;
        public Item itemSpecifico;
        public boolean isInput = true;
        public Slot slotGiaFatto = null;

    }
    /**
     * Called for every index before the range check, so returning false also skips the
     * invalid-index message.
     */
    public abstract boolean QuickMoveSlot(int index, boolean isPlayerSlot, ItemStack stack, Player player);

}
