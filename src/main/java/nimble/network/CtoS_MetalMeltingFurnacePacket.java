/*
 * Carries a request from the client to a metal melting furnace at a block position. The request
 * either picks the item the furnace should output or only asks it to reload its output items. The
 * buffer constructor reads exactly what encode writes: the request kind, then the position, then
 * an item stack only for SELECTED_ITEM. On the server, handle checks the sender, the chunk, the
 * distance and the block entity type before it calls the furnace.
 */
package nimble.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;

import nimble.block.entity.MetalMeltingFurnaceBlockEntity;

public class CtoS_MetalMeltingFurnacePacket {
    private final BlockPos blockPos;
    private final Item ItemTarget;
    /**
     * Decides whether an item follows in the buffer and which furnace calls handle makes.
     */
    private final TipoAggiormaneto tipoAggiornamento;

    public enum TipoAggiormaneto{
        SELECTED_ITEM,
        UPDATE_OUTPUT_ITEM
    }

    /**
     * Builds a reload request for position 0, 0, 0 with a fixed item.
     */
    public CtoS_MetalMeltingFurnacePacket() {
        this.blockPos = new BlockPos(0, 0, 0);
        this.ItemTarget = Items.f_41905_;
        this.tipoAggiornamento = TipoAggiormaneto.UPDATE_OUTPUT_ITEM;
    }


    // tipo aggironamento
    // SELECTED_ITEM -> seleziona il item
    // blockpos della locazione della fornace
    public CtoS_MetalMeltingFurnacePacket(BlockPos blockPos, Item itemTarget,TipoAggiormaneto tipoAggiormaneto) {
        this.blockPos = blockPos;
        this.ItemTarget = itemTarget;
        this.tipoAggiornamento = tipoAggiormaneto;
    }

    public CtoS_MetalMeltingFurnacePacket(FriendlyByteBuf buffer){
        // The read order must match encode; reading the position before the request kind would
        // misparse every packet.
        this.tipoAggiornamento = buffer.m_130066_(TipoAggiormaneto.class);
        this.blockPos = buffer.m_130135_();

        switch (tipoAggiornamento){
            case SELECTED_ITEM:
                this.ItemTarget = buffer.m_130267_().m_41720_();
                break;
            case UPDATE_OUTPUT_ITEM:
                // No stack is written for this kind, so a fixed item constant is used and nothing
                // more is read.
                this.ItemTarget = Items.f_41852_;
                break;
            default:
                this.ItemTarget = Items.f_41852_;
                break;
        }


    }
    public void encode(FriendlyByteBuf buffer){
        // Writes the request kind first so the reader knows whether an item stack follows.
        buffer.m_130068_(tipoAggiornamento);
        buffer.m_130064_(blockPos);

        // UPDATE_OUTPUT_ITEM writes nothing more, which matches the decoder reading no stack for
        // it.
        switch (tipoAggiornamento){
            case SELECTED_ITEM:
                buffer.writeItemStack(new ItemStack(ItemTarget),false);
                break;
        }
    }
    public boolean handle(Supplier<NetworkEvent.Context> supplier){
        NetworkEvent.Context context = supplier.get();
        // The work is queued so the furnace is touched on the server's main thread and not on the
        // network thread.
        context.enqueueWork(() -> {
            //HERE WE ARE ON SERVER PLAYER
            ServerPlayer player = context.getSender();
            if(player == null) return;
            ServerLevel level = player.m_284548_();
            // Requests for unloaded chunks are dropped, so the lookup below never loads a chunk.
            if(!level.m_46749_(blockPos)) return;
            // The distance is measured from the block's centre (the +0.5 offsets); a value above
            // 64 drops the request.
            if(player.m_20275_(blockPos.m_123341_() + 0.5D, blockPos.m_123342_() + 0.5D, blockPos.m_123343_() + 0.5D) > 64.0D) return;
            if(!(level.m_7702_(blockPos) instanceof MetalMeltingFurnaceBlockEntity)) return;
            MetalMeltingFurnaceBlockEntity MMFBE = (MetalMeltingFurnaceBlockEntity) level.m_7702_(blockPos);

            switch (tipoAggiornamento){
                case SELECTED_ITEM:
                    // The new output item is set before the reload, so the reload already uses it.
                    MMFBE.setItemOutput(ItemTarget);
                    MMFBE.reloadOutputItems();
                    break;
                case UPDATE_OUTPUT_ITEM:
                    MMFBE.reloadOutputItems();
                    break;
            }


        });
        // Returns true once the work is queued, whether or not the checks later let it through.
        return true;
    }
}
