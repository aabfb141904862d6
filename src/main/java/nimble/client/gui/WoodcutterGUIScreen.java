package nimble.client.gui;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import nimble.recipe.WoodcutterRecipe;
import nimble.world.WoodcutterGUIMenu;

/**
 * Client screen for the woodcutter: the panel plus one 16x18 button per recipe of the input, four
 * to a row, at most twelve.
 */
public class WoodcutterGUIScreen extends AbstractContainerScreen<WoodcutterGUIMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("geppetto_utilities", "textures/gui/woodcutter.png");
    private static final int RICETTE_X = 52;
    private static final int RICETTE_Y = 14;
    private static final int COLONNE = 4;
    private static final int MAX_RICETTE = 12;

    public WoodcutterGUIScreen(WoodcutterGUIMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        m_280273_(graphics);
        // The 176x166 panel is centred; i and j are its top-left corner.
        int i = (this.f_96543_ - 176) / 2;
        int j = (this.f_96544_ - 166) / 2;
        graphics.m_280218_(TEXTURE, i, j, 0, 0, 176, 166);
        List<WoodcutterRecipe> ricette = this.f_97732_.getRicette();
        // Recipes past the twelfth are neither drawn nor clickable.
        for (int indice = 0; indice < ricette.size() && indice < MAX_RICETTE; indice++) {
            // Recipe 5 sits at column 1, row 1: x = i + 52 + 16, y = j + 14 + 18.
            int x = i + RICETTE_X + indice % COLONNE * 16;
            int y = j + RICETTE_Y + indice / COLONNE * 18;
            // The selected recipe's button is the frame right below the normal one on the texture.
            graphics.m_280218_(TEXTURE, x, y, 0, indice == this.f_97732_.getRicettaSelezionata() ? 184 : 166, 16, 18);
            graphics.m_280203_(ricette.get(indice).m_8043_(null), x, y + 1);
        }
    }

    /**
     * A click on a recipe button selects it in the client menu and sends the same button click to
     * the server menu.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Same origin and grid as the drawing code; the two must stay in step or clicks miss the
        // buttons.
        int i = (this.f_96543_ - 176) / 2 + RICETTE_X;
        int j = (this.f_96544_ - 166) / 2 + RICETTE_Y;
        for (int indice = 0; indice < this.f_97732_.getRicette().size() && indice < MAX_RICETTE; indice++) {
            double x = mouseX - (i + indice % COLONNE * 16);
            double y = mouseY - (j + indice / COLONNE * 18);
            // The click is sent on only if the client menu accepts the index.
            if (x >= 0 && y >= 0 && x < 16 && y < 18 && this.f_97732_.m_6366_(this.f_96541_.f_91074_, indice)) {
                this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, indice);
                return true;
            }
        }
        // Clicks outside every button go to the normal slot handling.
        return super.m_6375_(mouseX, mouseY, button);
    }
}
