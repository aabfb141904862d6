// Stand-in for Forge's net.minecraftforge.common.capabilities.ForgeCapabilities (plain version for running the mod off-game).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("item_handler");
}
