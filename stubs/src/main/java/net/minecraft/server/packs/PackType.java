// Stand-in for Minecraft's net.minecraft.server.packs.PackType (plain version for running the mod off-game).
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES
}
