/*
 * A class, not Bukkit's interface; online and played-before are fields, not server state.
 */
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's OfflinePlayer: a player known by name and offline-mode UUID, online or not.
 */
public class OfflinePlayer {

    private final String name;
    private final UUID uuid;
    protected boolean online, playedBefore;

    public OfflinePlayer(final String name) {
        this(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public OfflinePlayer(final String name, final UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public Player getPlayer() {
        return online ? (Player) this : null;
    }
}
