package org.bukkit;

/**
 * Stand-in for Bukkit's Particle: a few of the particle types that config.yml may name.
 */
public enum Particle {
    CLOUD, CRIT, FLAME, HEART
}
