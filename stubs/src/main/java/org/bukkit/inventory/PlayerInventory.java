package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

/**
 * Stand-in for Bukkit's PlayerInventory: 36 slots, the main hand in slot 0.
 */
public class PlayerInventory extends Inventory {

    private final Player owner;

    public PlayerInventory(final Player owner) {
        super(36, "Inventory", InventoryType.PLAYER);
        this.owner = owner;
    }

    public ItemStack getItemInMainHand() {
        final ItemStack item = getItem(0);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(final ItemStack item) {
        setItem(0, item);
    }

    /**
     * Puts each item into the first empty slot; an item that finds none is not given.
     */
    public void addItem(final ItemStack... items) {
        // Bukkit first tops up similar stacks and returns what did not fit; here nothing is
        // returned.
        for (final ItemStack item : items) {
            for (int slot = 0; slot < getSize(); slot++) {
                if (getItem(slot) == null) {
                    setItem(slot, item);
                    System.out.println("[give " + owner.getName() + "] " + item + " in slot " + slot);
                    break;
                }
            }
        }
    }
}
