package org.bukkit.event.player;

/**
 * Stand-in for Bukkit's PlayerMoveEvent: a player moved. The plug-in reads nothing from it.
 */
public class PlayerMoveEvent {
}
