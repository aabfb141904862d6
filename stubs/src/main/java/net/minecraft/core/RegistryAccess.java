// Stand-in for Minecraft's net.minecraft.core.RegistryAccess (plain version for running the mod off-game; carries nothing).
package net.minecraft.core;

public class RegistryAccess {
}
