// Stand-in for the game's equipment slots.
package net.runelite.api;

public enum EquipmentInventorySlot {
    WEAPON
}
