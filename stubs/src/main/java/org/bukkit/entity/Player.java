package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for Bukkit's Player: a player of the stand-in server, who prints what reaches them.
 */
public class Player extends OfflinePlayer implements CommandSender {

    private final PlayerInventory inventory = new PlayerInventory(this);
    private Location location;
    private boolean sneaking;
    private Player killer;
    // The inventory opened on top of the player's own; null when none is.
    private Inventory openInventory;

    public Player(final String name) {
        super(name);
    }

    @Override
    public void sendMessage(final String message) {
        System.out.println("[to " + getName() + "] " + message);
    }

    public String getDisplayName() {
        return getName();
    }

    public boolean performCommand(final String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Only sets the location; Bukkit's teleport fires a teleport event and returns whether it went
     * through.
     */
    public void teleport(final Location location) {
        this.location = location;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(final boolean sneaking) {
        this.sneaking = sneaking;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(final Player killer) {
        this.killer = killer;
    }

    public void setCompassTarget(final Location location) {
        System.out.println("[compass " + getName() + "] points at " + location);
    }

    public void spawnParticle(final Particle particle, final Location location, final int count, final double offsetX, final double offsetY, final double offsetZ) {
        System.out.println("[particle " + getName() + "] " + particle + " at " + location);
    }

    public Inventory getOpenInventory() {
        return openInventory == null ? inventory : openInventory;
    }

    /**
     * The open event is sent after the inventory is set open and a cancel is ignored; Bukkit sends
     * it first, and a cancel keeps the inventory shut.
     */
    public void openInventory(final Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        System.out.println("[open " + getName() + "] " + inventory.getTitle());
        Bukkit.getServer().getPluginManager().callEvent(new InventoryOpenEvent(this, inventory));
    }

    public void closeInventory() {
        final Inventory closed = openInventory;
        if (closed == null) return;
        openInventory = null;
        System.out.println("[close " + getName() + "] " + closed.getTitle());
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
    }
}
