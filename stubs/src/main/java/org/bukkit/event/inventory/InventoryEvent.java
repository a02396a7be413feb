package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for Bukkit's inventory events: a player, the inventory open on top, and whether the
 * act is cancelled.
 */
public class InventoryEvent {

    private final Player player;
    private final Inventory inventory;
    /**
     * Close events can be set cancelled here too; Bukkit's close event cannot be.
     */
    private boolean cancelled;

    public InventoryEvent(final Player player, final Inventory inventory) {
        this.player = player;
        this.inventory = inventory;
    }

    public Player getPlayer() {
        return player;
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(final boolean cancelled) {
        this.cancelled = cancelled;
    }
}
