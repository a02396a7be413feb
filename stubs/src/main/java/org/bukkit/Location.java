package org.bukkit;

import java.util.Locale;

/**
 * Stand-in for Bukkit's Location: a point in a world.
 */
public class Location {

    private final World world;
    private final double x, y, z;

    public Location(final World world, final double x, final double y, final double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public String toString() {
        // Bukkit's Location prints a Location{world=...} form instead; tests match this shorter
        // one.
        return String.format(Locale.ROOT, "%s %.1f %.1f %.1f", world.getName(), x, y, z);
    }
}
