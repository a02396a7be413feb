package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's InventoryType.
 */
public enum InventoryType {
    CHEST, PLAYER
}
