/*
 * Listener that receives player move events through its onMove handler.
 */
package com.github.norsano.WantedPlayerX.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener {

    @EventHandler
    public void onMove(final PlayerMoveEvent event) {
    }
}
