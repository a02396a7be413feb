package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's InventoryAction: what a click does with the items.
 */
public enum InventoryAction {
    PICKUP_ALL, PLACE_ALL, PLACE_ONE, MOVE_TO_OTHER_INVENTORY, HOTBAR_SWAP
}
