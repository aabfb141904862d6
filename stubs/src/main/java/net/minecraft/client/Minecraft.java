// Stand-in for Minecraft's net.minecraft.client.Minecraft (plain version for running the mod off-game).
package net.minecraft.client;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** The client: one instance, sharing its player with the server side of the same process. */
public class Minecraft {
    private static Minecraft instance;

    /** Sprites are laid out in an atlas grid of this many cells per side, in the order first asked for. */
    private static final int ATLAS_CELLS = 32;

    public final Font f_91062_ = new Font();
    public Player f_91074_;
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    public Screen screen;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Map<ResourceLocation, Map<ResourceLocation, TextureAtlasSprite>> atlases = new HashMap<>();

    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        Map<ResourceLocation, TextureAtlasSprite> sprites = atlases.computeIfAbsent(atlas, a -> new LinkedHashMap<>());
        // Any name gets a sprite here, placed in a 32-cell grid by first request. Minecraft
        // returns the atlas's stitched sprite, or the missing one.
        return name -> sprites.computeIfAbsent(name, n -> {
            int cell = sprites.size();
            float size = 1.0f / ATLAS_CELLS;
            float u0 = (cell % ATLAS_CELLS) * size;
            float v0 = (cell / ATLAS_CELLS) * size;
            return new TextureAtlasSprite(atlas, n, u0, u0 + size, v0, v0 + size);
        });
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }
}
