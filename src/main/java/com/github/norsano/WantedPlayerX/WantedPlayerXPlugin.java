/*
 * Plugin main class: on enable it writes the default config.yml, loads lang.yml and data.yml from
 * the plugin folder, builds the shared helpers, calls loadWantedList, looks up a Vault economy and
 * registers the /wanted executor and four listeners. Other classes reach all of this through
 * getPlugin(WantedPlayerXPlugin.class) and the getters here. Those getters hand out the live
 * objects, not copies, so the wanted list, the hunter-to-target map and the open-menu map are
 * state shared by commands, listeners and menus. saveConfig writes data.yml along with config.yml,
 * so one call persists both.
 */
package com.github.norsano.WantedPlayerX;

import com.github.norsano.WantedPlayerX.commands.CommandManager;
import com.github.norsano.WantedPlayerX.gui.WantedMenu;
import com.github.norsano.WantedPlayerX.handlers.CooldownHandler;
import com.github.norsano.WantedPlayerX.handlers.WantedHandler;
import com.github.norsano.WantedPlayerX.listeners.MenuListener;
import com.github.norsano.WantedPlayerX.listeners.PlayerDeath;
import com.github.norsano.WantedPlayerX.listeners.PlayerInteract;
import com.github.norsano.WantedPlayerX.listeners.PlayerMove;
import com.github.norsano.WantedPlayerX.utils.ParticleManager;
import com.github.norsano.WantedPlayerX.utils.chat.Chat;
import com.github.norsano.WantedPlayerX.utils.item.CustomHeadManager;
import com.github.norsano.WantedPlayerX.utils.item.WantedItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Level;
import java.util.stream.Collectors;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WantedPlayerXPlugin extends JavaPlugin {

    /**
     * Shared with every caller of getWantedPlayerList; nothing here copies it, so a change made
     * through the getter is seen everywhere.
     */
    private final List<UUID> wantedPlayerList = new ArrayList<>();
    // Hunter's UUID to the UUID of the wanted player they track.
    private final Map<UUID, UUID> playerList = new HashMap<>();
    /**
     * Filled elsewhere; MenuListener reads it to route inventory events and removes a player's
     * entry when their inventory closes.
     */
    private final Map<UUID, WantedMenu> playerOpenMenu = new HashMap<>();

    private YamlConfiguration lang;
    /**
     * The in-memory data.yml; changes reach disk only when saveConfig runs.
     */
    private YamlConfiguration data;
    private Chat chat;
    private CooldownHandler cooldownHandler;
    private ParticleManager particleManager;
    private CustomHeadManager customHeadManager;
    private WantedHandler wantedHandler;
    private WantedItem wantedItem;
    private Economy economy;

    @Override
    public void onEnable() {
        // Copies the bundled config.yml only when none exists, so a server owner's edits are kept.
        saveDefaultConfig();
        // Both files load before the helpers, since Chat.getPrefix reads lang through getLang.
        lang = loadFile("lang.yml");
        data = loadFile("data.yml");

        // Each part reads the ones before it when it is created.
        chat = new Chat();
        cooldownHandler = new CooldownHandler();
        particleManager = new ParticleManager();
        customHeadManager = new CustomHeadManager();
        wantedHandler = new WantedHandler();
        wantedItem = new WantedItem();
        // Runs once data.yml is loaded and every helper exists.
        wantedHandler.loadWantedList();

        // Null when no economy is registered, as without Vault.
        economy = getServer().getServicesManager().load(Economy.class);

        // getCommand gives null when plugin.yml declares no wanted command, and requireNonNull
        // then fails the enable with a NullPointerException. CommandManager reads getChat in its
        // field initializer, so chat must already be set here.
        Objects.requireNonNull(getCommand("wanted")).setExecutor(new CommandManager());
        final PluginManager pluginManager = getServer().getPluginManager();
        // Listeners read plugin getters in their field initializers, so they are made only after
        // the helpers above.
        pluginManager.registerEvents(new PlayerDeath(), this);
        pluginManager.registerEvents(new PlayerMove(), this);
        pluginManager.registerEvents(new PlayerInteract(), this);
        pluginManager.registerEvents(new MenuListener(), this);
    }

    /**
     * Copies the bundled resource only when the file is absent, then parses it;
     * YamlConfiguration.loadConfiguration logs an unreadable file and gives an empty configuration
     * rather than throwing.
     */
    private YamlConfiguration loadFile(final String name) {
        final File file = new File(getDataFolder(), name);
        if (!file.exists())
            saveResource(name, false);
        return YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Also saves data.yml, which WantedHandler updates through this method.
     */
    @Override
    public void saveConfig() {
        // JavaPlugin.saveConfig logs its own write failure, so data.yml is still attempted when
        // config.yml fails; a failure here is only logged too, and callers never see an exception.
        super.saveConfig();
        try {
            data.save(new File(getDataFolder(), "data.yml"));
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save data.yml", e);
        }
    }

    public WantedHandler getWantedHandler() {
        return wantedHandler;
    }

    public Chat getChat() {
        return chat;
    }

    public YamlConfiguration getLang() {
        return lang;
    }

    public YamlConfiguration getData() {
        return data;
    }

    public WantedItem getWantedItem() {
        return wantedItem;
    }

    public List<UUID> getWantedPlayerList() {
        return wantedPlayerList;
    }

    public Map<UUID, UUID> getPlayerList() {
        return playerList;
    }

    /**
     * Rebuilt from config on each call; a name with no loaded world maps to null, e.g.
     * [world_nether, foo] gives [that world, null].
     */
    public List<World> getDisabled_worlds() {
        return getConfig().getStringList("Disabled_Worlds").stream().map(Bukkit::getWorld).collect(Collectors.toList());
    }

    public Economy getEconomy() {
        return economy;
    }

    public ParticleManager getParticleManager() {
        return particleManager;
    }

    public CooldownHandler getCooldownHandler() {
        return cooldownHandler;
    }

    /**
     * Seconds between two uses of the wanted item.
     */
    public long getCooldown() {
        // Read from config on each call, so a missing Cooldown key gives 0.
        return getConfig().getLong("Cooldown");
    }

    public CustomHeadManager getCustomHeadManager() {
        return customHeadManager;
    }

    public Map<UUID, WantedMenu> getPlayerOpenMenu() {
        return playerOpenMenu;
    }
}
