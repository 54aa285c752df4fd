// Stand-in for Minecraft 1.12.2's EntityEquipmentSlot: the slot whose item modifiers an entity's attributes.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND
}
