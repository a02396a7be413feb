/*
 * Builds a player-head item whose skin owner and display name both come from the given name.
 */
package com.github.norsano.WantedPlayerX.utils.item;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class CustomHeadManager {

    /**
     * The display name is exactly the player's name: WantedMenu finds the player by it.
     */
    public ItemStack getPlayerHead(final String name) {
        final ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        final SkullMeta skullMeta = (SkullMeta) head.getItemMeta();
        // Asserts run only with -ea; a PLAYER_HEAD's meta is a SkullMeta, so the cast holds.
        assert skullMeta != null;
        skullMeta.setOwningPlayer(Bukkit.getOfflinePlayer(name));
        skullMeta.setDisplayName(name);
        head.setItemMeta(skullMeta);
        return head;
    }
}
