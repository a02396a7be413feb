package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/**
 * Stand-in for Bukkit's Inventory: numbered slots under a title.
 */
public class Inventory {

    private final ItemStack[] items;
    private final String title;
    private final InventoryType type;

    /**
     * Takes no holder, so there is no getHolder as on Bukkit's Inventory.
     */
    public Inventory(final int size, final String title, final InventoryType type) {
        this.items = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public InventoryType getType() {
        return type;
    }

    public ItemStack getItem(final int slot) {
        return items[slot];
    }

    public void setItem(final int slot, final ItemStack item) {
        items[slot] = item;
    }

    public void clear(final int slot) {
        items[slot] = null;
    }
}
