package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Stand-in for Bukkit's ItemMeta: a display name and lore.
 */
public class ItemMeta {

    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public void setLore(final List<String> lore) {
        this.lore = lore;
    }
}
