/*
 * Passes right-clicks to WantedItem.use when the main-hand item matches the wanted item;
 * left-clicks, physical actions and other items are ignored.
 */
package com.github.norsano.WantedPlayerX.listeners;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.utils.item.WantedItem;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * A right-click while holding the wanted item uses it.
 */
public class PlayerInteract implements Listener {

    /**
     * The WantedItem object is kept, while getItem is asked again on each event.
     */
    private final WantedItem wantedItem = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class).getWantedItem();

    @EventHandler
    public void onInteract(final PlayerInteractEvent event) {
        final Action action = event.getAction();
        // isSimilar ignores stack size, so a stack of the item counts; only the main hand is
        // checked, so the item held in the off hand does nothing.
        if ((action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK)
                && event.getPlayer().getInventory().getItemInMainHand().isSimilar(wantedItem.getItem()))
            wantedItem.use(event);
    }
}
