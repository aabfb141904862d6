// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarrationElementOutput (plain version for running the mod off-game; no narration).
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
