/*
 * Holds the configured tracking item, cached statically from "Wanted_Item.Item", and handles its
 * use. Sneaking opens the wanted menu. Otherwise, unless on cooldown, the hunter sees a trail to
 * the target already assigned to them, or is assigned the only wanted player when exactly one
 * exists. Each trail shown starts a cooldown.
 */
package com.github.norsano.WantedPlayerX.utils.item;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.gui.WantedMenu;
import com.github.norsano.WantedPlayerX.handlers.CooldownHandler;
import com.github.norsano.WantedPlayerX.utils.ParticleManager;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class WantedItem {

    private final WantedPlayerXPlugin plugin;
    private final ParticleManager particleManager;
    private final CooldownHandler cooldownHandler;
    private final long cooldownTime;

    /**
     * Static, so every instance shares one cached item.
     */
    private static ItemStack itemStack;

    public WantedItem() {
        this.plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
        this.particleManager = plugin.getParticleManager();
        this.cooldownHandler = plugin.getCooldownHandler();
        // Read once at construction, so a later change to the cooldown setting needs a new
        // instance.
        this.cooldownTime = plugin.getCooldown();
    }

    public void load() {
        itemStack = plugin.getConfig().getItemStack("Wanted_Item.Item");
    }

    /**
     * Saves to config, then reloads so the shared cache and getItem return the new item.
     */
    public void setItem(final ItemStack itemStack) {
        plugin.getConfig().set("Wanted_Item.Item", itemStack);
        plugin.saveConfig();
        load();
    }

    public ItemStack getItem() {
        // Loaded lazily; if the key is absent it stays null and is reread from config on every
        // call.
        if (itemStack == null)
            load();

        return itemStack;
    }

    public void use(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        final UUID uuid = player.getUniqueId();
        List<UUID> wantedPlayers = plugin.getWantedPlayerList();

        if (player.isSneaking()) {
            WantedMenu wantedMenu = new WantedMenu();
            player.openInventory(wantedMenu.getInventory());
            // Records which menu instance this player has open, keyed by UUID.
            plugin.getPlayerOpenMenu().put(player.getUniqueId(), wantedMenu);
            return;
        }

        // Checked after the sneak branch, so the menu opens even during cooldown.
        if (cooldownHandler.isInCooldown(uuid)) {
            player.sendMessage(plugin.getChat().replace(player, cooldownHandler.getTimeString(cooldownHandler.getTimeLeft(uuid)), plugin.getLang().getString("Player_In_Cooldown"), true));
            return;
        }

        // An existing assignment takes precedence over the wanted list; WantedHandler.remove
        // clears assignments to targets no longer wanted.
        if (plugin.getPlayerList().containsKey(uuid)) {
            final UUID target_uuid = plugin.getPlayerList().get(uuid);
            final OfflinePlayer target = Bukkit.getOfflinePlayer(target_uuid);
            if (!target.isOnline()) {
                player.sendMessage(plugin.getChat().replace(player, target, plugin.getLang().getString("Player_Is_Not_Online"), true));
                return;
            }
            this.particleManager.displayParticles(player, target_uuid);
            // The cooldown starts only once a trail is requested, so an offline target costs none.
            this.cooldownHandler.add(uuid, this.cooldownTime);
            return;
        }

        // Automatic assignment happens only with exactly one wanted player; zero or several lead
        // to the "No_Looking_For" message.
        if (wantedPlayers.size() == 1) {
            final UUID target_uuid = wantedPlayers.get(0);
            final OfflinePlayer target = Bukkit.getOfflinePlayer(target_uuid);

            if (!target.isOnline()) {
                player.sendMessage(plugin.getChat().replace(player, target, plugin.getLang().getString("Player_Is_Not_Online"), true));
                return;
            }

            // A hunter who is the only wanted player can't track themselves.
            if (target_uuid.equals(uuid)) {
                player.sendMessage(plugin.getChat().replace(player, plugin.getLang().getString("Player_Is_Wanted"), true));
                return;
            }

            this.particleManager.displayParticles(player, target_uuid);

            // Stored after the trail, so the next use goes through the assigned-target branch
            // above.
            plugin.getPlayerList().put(uuid, target_uuid);
            this.cooldownHandler.add(uuid, this.cooldownTime);
        } else {
            player.sendMessage(plugin.getChat().replace(player, plugin.getLang().getString("No_Looking_For"), true));
        }
    }
}
