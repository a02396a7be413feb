package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Stand-in for Bukkit's ItemStack: a material, an amount and a meta with a display name.
 */
public class ItemStack {

    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(final Material type) {
        this(type, 1);
    }

    public ItemStack(final Material type, final int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        // Returns the stored meta, not a copy as Bukkit does, so edits apply without setItemMeta.
        return meta;
    }

    public void setItemMeta(final ItemMeta meta) {
        this.meta = meta;
    }

    /**
     * The same item but for the amount.
     */
    public boolean isSimilar(final ItemStack other) {
        // Ignores lore and skull owner; Bukkit compares the whole meta.
        return other != null && type == other.type && Objects.equals(meta.getDisplayName(), other.meta.getDisplayName());
    }

    public Map<String, Object> serialize() {
        final Map<String, Object> map = new LinkedHashMap<>();
        map.put("==", "org.bukkit.inventory.ItemStack");
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta.getDisplayName() != null)
            map.put("display-name", meta.getDisplayName());
        return map;
    }

    public static ItemStack deserialize(final Map<?, ?> map) {
        final ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), map.get("amount") instanceof Integer amount ? amount : 1);
        item.meta.setDisplayName((String) map.get("display-name"));
        return item;
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"");
    }
}
