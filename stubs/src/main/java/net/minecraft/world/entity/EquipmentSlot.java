// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlot (plain version for running the mod off-game).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * Lacks OFFHAND.
     */
    MAINHAND, FEET, LEGS, CHEST, HEAD
}
