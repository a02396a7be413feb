package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

/**
 * Stand-in for Bukkit's SkullMeta: the meta of a player head, with the player who owns it.
 */
public class SkullMeta extends ItemMeta {

    /**
     * Kept in memory only; ItemStack.serialize drops it, unlike Bukkit.
     */
    private OfflinePlayer owningPlayer;

    public void setOwningPlayer(final OfflinePlayer owningPlayer) {
        this.owningPlayer = owningPlayer;
    }
}
