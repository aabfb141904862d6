package nimble.world;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import nimble.init.GeppettoUtilitiesMenus;
import nimble.recipe.WoodcutterRecipe;

/**
 * Stonecutter-like menu over woodcutter recipes: slot 0 is the input, slot 1 the result, then the
 * player's inventory and hotbar. It has no block position, so it stays valid wherever it is.
 */
public class WoodcutterGUIMenu extends AbstractContainerMenu
{
    private static final int INPUT_SLOT = 0;
    private static final int RESULT_SLOT = 1;
    private static final int PRIMO_SLOT_PLAYER = 2;
    /**
     * Player slots are menu indices 2 to 37, 27 inventory then 9 hotbar; 38 is the exclusive end
     * of that range.
     */
    private static final int FINE_SLOT_PLAYER = 38;

    private final Level level;
    private final SimpleContainer inputContainer = new SimpleContainer(1);
    private final SimpleContainer resultContainer = new SimpleContainer(1);
    /**
     * Index 0 is the chosen recipe, -1 for none; as menu data it reaches the client menu too.
     */
    private final ContainerData data = new SimpleContainerData(1);
    private List<WoodcutterRecipe> ricette = List.of();
    /**
     * Null stands for an empty input, so an empty input on the first call counts as no change and
     * keeps the empty list.
     */
    private Item ultimoInput = null;

    /**
     * The block sends no extra data, so the buffer is not read.
     */
    public WoodcutterGUIMenu(int containerId, Inventory inv, FriendlyByteBuf friendlyByteBuf) {
        this(containerId, inv);
    }

    public WoodcutterGUIMenu(int containerId, Inventory inv) {
        super(GeppettoUtilitiesMenus.WOODCUTTER_GUI.get(), containerId);
        this.level = inv.f_35978_.m_9236_();
        // Starts with no recipe chosen.
        this.data.m_8050_(0, -1);
        this.m_38897_(new Slot(inputContainer, 0, 20, 33)
        {
            @Override
            public void m_5852_(ItemStack stack)
            {
                super.m_5852_(stack);
                // Any stack put in the input recomputes the result.
                aggiornaRisultato();
            }
        });
        this.m_38897_(new Slot(resultContainer, 0, 143, 33)
        {
            @Override
            public boolean m_5857_(ItemStack stack)
            {
                return false;
            }

            // Taking the result uses one input, then the slot is filled again while input
            // remains.
            @Override
            public void m_142406_(Player player, ItemStack stack)
            {
                // The input is reduced first so the refill sees the new count; when the last one
                // is used the item becomes null, which clears the selection and the result.
                inputContainer.m_7407_(0, 1);
                aggiornaRisultato();
                super.m_142406_(player, stack);
            }
        });
        // Inventory indices 9 to 35 are the main inventory, three rows of 18 pixels from y 84.
        for (int row = 0; row < 3; ++row)
            for (int collum = 0; collum < 9; ++collum)
                this.m_38897_(new Slot(inv, 9 + collum + row * 9, 8 + collum * 18, 84 + row * 18));
        // Inventory indices 0 to 8 are the hotbar, at y 142.
        for (int collum = 0; collum < 9; ++collum)
            this.m_38897_(new Slot(inv, collum, 8 + collum * 18, 142));
        this.m_38884_(data);
    }

    /**
     * The woodcutter recipes matching the input, looked up again only when the input item
     * changes; a new item also clears the chosen recipe and the result.
     */
    public List<WoodcutterRecipe> getRicette() {
        ItemStack input = inputContainer.m_8020_(0);
        Item item = input.m_41619_() ? null : input.m_41720_();
        if (item != ultimoInput)
        {
            ultimoInput = item;
            // The list is filtered again only when the item changes; a new count or tag on the
            // same item keeps the old list.
            ricette = item == null ? List.of() : level.m_7465_().m_44013_(WoodcutterRecipe.Type.INSTANCE).stream()
                    .filter(ricetta -> ricetta.m_5818_(inputContainer, level)).toList();
            data.m_8050_(0, -1);
            resultContainer.m_6836_(0, ItemStack.f_41583_);
        }
        return ricette;
    }

    public int getRicettaSelezionata() {
        return data.m_6413_(0);
    }

    private void aggiornaRisultato() {
        List<WoodcutterRecipe> ricetteInput = getRicette();
        int selezionata = getRicettaSelezionata();
        // Any index out of range, including -1, empties the result.
        if (selezionata >= 0 && selezionata < ricetteInput.size())
            resultContainer.m_6836_(0, ricetteInput.get(selezionata).m_5874_(inputContainer, level.m_9598_()));
        else
            resultContainer.m_6836_(0, ItemStack.f_41583_);
    }

    /**
     * Button id is the index of the recipe in getRicette().
     */
    @Override
    public boolean m_6366_(Player player, int id) {
        // Unknown ids are refused, so the selection stored here is within the list when it is set.
        if (id < 0 || id >= getRicette().size())
            return false;
        data.m_8050_(0, id);
        aggiornaRisultato();
        return true;
    }

    /**
     * Input and result move to the player's slots, the player's slots move to the input. Taking
     * the result this way also runs its take, so one input is used.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = m_38853_(index);
        if (!slot.m_6657_())
            return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copia = stack.m_41777_();
        if (index == INPUT_SLOT || index == RESULT_SLOT)
        {
            // Stacks leaving the result fill the player's slots from the end; those leaving the
            // input fill them from the start.
            if (!m_38903_(stack, PRIMO_SLOT_PLAYER, FINE_SLOT_PLAYER, index == RESULT_SLOT))
                return ItemStack.f_41583_;
        }
        else if (!m_38903_(stack, INPUT_SLOT, INPUT_SLOT + 1, false))
            return ItemStack.f_41583_;
        // An emptied source slot is cleared outright; otherwise it is only marked as changed.
        if (stack.m_41619_())
            slot.m_5852_(ItemStack.f_41583_);
        slot.m_6654_();
        // Runs after the move with the moved stack, so the input is reduced and the result
        // refilled.
        if (index == RESULT_SLOT)
            slot.m_142406_(player, stack);
        // The copy is the stack as it was before the move; an empty return means nothing moved.
        return copia;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /**
     * Closing gives the input back to the player; what does not fit is dropped at the player.
     */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // The result is not given back: it only derives from the input, which is returned whole.
        this.m_150411_(player, inputContainer);
    }
}
