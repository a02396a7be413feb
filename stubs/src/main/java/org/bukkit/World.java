package org.bukkit;

/**
 * Stand-in for Bukkit's World: a world of the stand-in server, known by its name.
 */
public class World {

    private final String name;

    public World(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
