package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerDeathEvent: a player died, their killer set on them.
 */
public class PlayerDeathEvent {

    /**
     * Has no drops or death message, unlike Bukkit's.
     */
    private final Player player;

    public PlayerDeathEvent(final Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }
}
