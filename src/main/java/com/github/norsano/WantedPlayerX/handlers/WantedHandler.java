/*
 * Keeps the plugin's in-memory wanted list in step with the "Wanted" string list in the data
 * store: loads the UUIDs once, then writes the whole list back after each add or remove.
 */
package com.github.norsano.WantedPlayerX.handlers;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;

import java.util.UUID;
import java.util.stream.Collectors;

public class WantedHandler {

    private static final WantedPlayerXPlugin plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);

    public void loadWantedList() {
        if (!plugin.getData().contains("Wanted")) return;

        for (String uuid : plugin.getData().getStringList("Wanted"))
            plugin.getWantedPlayerList().add(UUID.fromString(uuid));
    }

    public void update() {
        // Writes only when the "Wanted" key already exists, so adds and removes are not persisted
        // until it is present.
        if (!plugin.getData().contains("Wanted")) return;
        plugin.getData().set("Wanted", plugin.getWantedPlayerList().stream().map(UUID::toString).collect(Collectors.toList()));
        plugin.saveConfig();
    }

    public void add(final UUID uuid) {
        // No duplicate check; a UUID added twice stays wanted after one remove, since List.remove
        // drops only the first match.
        plugin.getWantedPlayerList().add(uuid);
        update();
    }

    public void remove(final UUID uuid) {
        plugin.getWantedPlayerList().remove(uuid);
        // Drop every hunter currently tracking this player
        plugin.getPlayerList().values().removeIf(uuid::equals);
        update();
    }

    public boolean contains(final UUID uuid) {
        return plugin.getWantedPlayerList().contains(uuid);
    }
}
