package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's InventoryClickEvent. Raw slots count the inventory on top first, then the
 * player's own.
 */
public class InventoryClickEvent extends InventoryEvent {

    private final int rawSlot;
    private final ClickType click;
    private final InventoryAction action;

    public InventoryClickEvent(final Player player, final Inventory inventory, final int rawSlot, final ClickType click, final InventoryAction action) {
        super(player, inventory);
        this.rawSlot = rawSlot;
        this.click = click;
        this.action = action;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ClickType getClick() {
        return click;
    }

    public InventoryAction getAction() {
        return action;
    }

    public Inventory getClickedInventory() {
        if (rawSlot < 0) return null;
        return rawSlot < getInventory().getSize() ? getInventory() : getWhoClicked().getInventory();
    }

    public ItemStack getCurrentItem() {
        final Inventory clicked = getClickedInventory();
        if (clicked == null) return null;
        // Below the top, raw slots map straight to player slots from 0; Bukkit puts slots 9 to 35
        // first and the hotbar last.
        return clicked.getItem(clicked == getInventory() ? rawSlot : rawSlot - getInventory().getSize());
    }
}
