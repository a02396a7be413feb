package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for Bukkit's InventoryCloseEvent.
 */
public class InventoryCloseEvent extends InventoryEvent {

    /**
     * Bukkit's constructor takes an InventoryView instead.
     */
    public InventoryCloseEvent(final Player player, final Inventory inventory) {
        super(player, inventory);
    }
}
