/*
 * A GUI widget that lets the player pick an item for a furnace block by pressing an
 * AdvancedButton. The button uses two 16x18 texture frames, from rows 166 and 184 of TEXTURE.
 * Pressing it sends a SELECTED_ITEM packet to the server carrying blockPos and ItemTarget. The
 * widget's own render draws the item icon and, on hover, an "x" plus quantity tooltip. It does not
 * draw the button, which is exposed through the public field.
 */
package obnozo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;

import nimble.network.CtoS_MetalMeltingFurnacePacket;
import nimble.network.PacketHandler;

import org.joml.Vector2i;

public class MetalMeltingFurnaceSelectionButton extends  AbstractWidget{
    public BlockPos blockPos;
    public Item ItemTarget;
    public AdvancedButton button;
    public int quantity=0;

    public MetalMeltingFurnaceSelectionButton(int posX, int posY, int pWidth, int pHeight, Component component,ResourceLocation TEXTURE,Item ItemTarget,BlockPos blockPos, int quantity) {
        super(posX, posY, pWidth, pHeight,component);

        this.blockPos=blockPos;
        this.ItemTarget=ItemTarget;
        this.quantity=quantity;

        // The press handler captures the constructor's ItemTarget. Reassigning the public field
        // later does not change which item the packet carries.
        button=AdvancedButton.builder(Component.m_237113_(""),(button)->this.B_Seleziona(button,ItemTarget))
                .pos(posX, posY)
                .size(16,18).defaultImage(new AdvancedButton.Image(TEXTURE,posX,posY,0,166,16,18))
                .pressedImage(new AdvancedButton.Image(TEXTURE,posX,posY,0,184,16,18))
                .build();
    }

    private void B_Seleziona(AdvancedButton button, Item ItemTarget){
        PacketHandler.sendToServer(new CtoS_MetalMeltingFurnacePacket(blockPos,ItemTarget, CtoS_MetalMeltingFurnacePacket.TipoAggiormaneto.SELECTED_ITEM));
    }

    @Override
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {

    }

    @Override
    protected void m_87963_(GuiGraphics gg, int MouseX, int MouseY, float partialTick) {
        if (ItemTarget!=null){
            RenderingMethods.RenderItemInGui(gg,new Vector2i(m_252754_(),m_252907_()),new Vec2(0,0),1,new ItemStack(ItemTarget));
        }
        // Bounds are inclusive and match the 16x18 button. With the widget at x 100, mouse x 115
        // shows the tooltip and 116 does not.
        if (MouseX>=m_252754_() && MouseX<=m_252754_()+15 && MouseY>=m_252907_() && MouseY<=m_252907_()+17){
            gg.m_280557_(Minecraft.m_91087_().f_91062_,Component.m_237113_("x"+quantity),MouseX,MouseY);
        }
    }
}
