package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for Bukkit's InventoryOpenEvent.
 */
public class InventoryOpenEvent extends InventoryEvent {

    /**
     * Bukkit's takes an InventoryView instead.
     */
    public InventoryOpenEvent(final Player player, final Inventory inventory) {
        super(player, inventory);
    }
}
