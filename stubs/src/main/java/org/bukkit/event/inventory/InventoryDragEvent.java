package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for Bukkit's InventoryDragEvent.
 */
public class InventoryDragEvent extends InventoryEvent {

    /**
     * Bukkit's takes an InventoryView instead.
     */
    public InventoryDragEvent(final Player player, final Inventory inventory) {
        super(player, inventory);
    }
}
