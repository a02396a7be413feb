package org.bukkit;

/**
 * Stand-in for Bukkit's Material: the items that the plug-in uses and a few more to hold.
 */
public enum Material {
    AIR, ARROW, BOOK, CLOCK, COMPASS, DIAMOND, PLAYER_HEAD
}
