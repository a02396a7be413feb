package org.bukkit;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Stand-in for Bukkit's static access to the server: each call goes to the stand-in server.
 */
public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static OfflinePlayer getOfflinePlayer(final String name) {
        return server.getOfflinePlayer(name);
    }

    public static OfflinePlayer getOfflinePlayer(final UUID uuid) {
        return server.getOfflinePlayer(uuid);
    }

    public static World getWorld(final String name) {
        return server.getWorld(name);
    }

    /**
     * The holder is not kept: nothing in the stand-in asks an inventory for it.
     */
    public static Inventory createInventory(final InventoryHolder holder, final int size, final String title) {
        return new Inventory(size, title, InventoryType.CHEST);
    }

    public static void broadcastMessage(final String message) {
        server.broadcastMessage(message);
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static boolean dispatchCommand(final CommandSender sender, final String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }
}
