package org.bukkit;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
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
        final Player player = server.players.get(name.toLowerCase());
        return player != null ? player : new OfflinePlayer(name);
    }

    public static OfflinePlayer getOfflinePlayer(final UUID uuid) {
        for (final Player player : server.players.values())
            if (player.getUniqueId().equals(uuid))
                return player;
        return new OfflinePlayer(null, uuid);
    }

    public static World getWorld(final String name) {
        return server.worlds.get(name);
    }

    // The holder is not kept: nothing asks an inventory for it.
    public static Inventory createInventory(final InventoryHolder holder, final int size, final String title) {
        return new Inventory(size, title, InventoryType.CHEST);
    }

    public static void broadcastMessage(final String message) {
        server.broadcastMessage(message);
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static boolean dispatchCommand(final CommandSender sender, final String commandLine) {
        // Prints the sender and command line first, which Bukkit's dispatchCommand does not; tests
        // match these printed lines.
        System.out.println("[command " + (sender instanceof Player player ? player.getName() : "console") + "] " + commandLine);
        final String[] words = commandLine.split(" ");
        final Command command = server.getCommand(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
