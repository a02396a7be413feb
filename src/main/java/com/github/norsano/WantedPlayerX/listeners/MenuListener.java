/*
 * Only events of players who have an entry in the open-menu map reach a menu; all other inventory
 * events pass through untouched. Entries are put elsewhere, so a menu gets onOpen only if it is
 * registered before its inventory opens.
 */
package com.github.norsano.WantedPlayerX.listeners;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.gui.Menu;

import java.util.Map;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

/**
 * Hands the inventory events of a player's open menu to that menu, found in the plugin's open-menu
 * map; the entry is dropped when the menu closes.
 */
public class MenuListener implements Listener {

    /**
     * The plugin's own map, not a copy, so entries put later are seen; the wildcard type lets this
     * class only read and remove.
     */
    private final Map<UUID, ? extends Menu> openMenus = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class).getPlayerOpenMenu();

    @EventHandler
    public void onOpen(final InventoryOpenEvent event) {
        final Menu menu = openMenus.get(event.getPlayer().getUniqueId());
        if (menu != null) menu.onOpen(event);
    }

    @EventHandler
    public void onClick(final InventoryClickEvent event) {
        final Menu menu = openMenus.get(event.getWhoClicked().getUniqueId());
        if (menu != null) menu.onClick(event);
    }

    @EventHandler
    public void onDrag(final InventoryDragEvent event) {
        final Menu menu = openMenus.get(event.getWhoClicked().getUniqueId());
        if (menu != null) menu.onDrag(event);
    }

    @EventHandler
    public void onClose(final InventoryCloseEvent event) {
        // remove runs before onClose, so the menu is forgotten even if onClose throws, and an
        // entry put for the same player while onClose runs is kept.
        final Menu menu = openMenus.remove(event.getPlayer().getUniqueId());
        if (menu != null) menu.onClose(event);
    }
}
