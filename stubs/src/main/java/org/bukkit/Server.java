package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server that hosts the plug-in: no game, only the host's part. It
 * loads the plug-in jar named by its argument, gives it the data folder plugins/NAME/, enables it,
 * then reads lines from standard input until "stop": a console command, or a verb for what players
 * do (join, quit, as, hold, sneak, use, click, inv, kill, tp, tick). All that the plug-in does is
 * printed on standard output, each line saying who receives it.
 */
public class Server {

    // Players who ever joined, remembered across restarts as a server does.
    private static final File PLAYERS_FILE = new File("players.txt");

    final Map<String, Player> players = new LinkedHashMap<>();
    final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    final CommandSender console = message -> System.out.println("[to console] " + message);

    public static void main(final String[] args) throws Exception {
        final Server server = new Server();
        Bukkit.server = server;
        if (PLAYERS_FILE.exists()) {
            for (final String name : Files.readAllLines(PLAYERS_FILE.toPath())) {
                final Player player = new Player(name);
                player.playedBefore = true;
                server.players.put(name.toLowerCase(), player);
            }
        }
        // As Vault with an economy plug-in would.
        server.servicesManager.register(Economy.class, new Economy());

        final URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        final Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (final Object name : ((Map<?, ?>) description.get("commands")).keySet())
            server.commands.put(name.toString(), new Command());
        final JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, new File("plugins", (String) description.get("name")));
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name") + "; type a command, a verb or stop.");

        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.isBlank())
                    server.handle(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
                e.printStackTrace();
            }
        }
        plugin.onDisable();
        Files.write(PLAYERS_FILE.toPath(), server.players.values().stream().map(Player::getName).toList());
    }

    private void handle(final String[] words) {
        switch (words[0]) {
            // Neither join nor quit sends an event to listeners, unlike Bukkit's PlayerJoinEvent
            // and PlayerQuitEvent, so a plug-in's join and quit handlers never run here.
            case "join" -> {
                final Player player = players.computeIfAbsent(words[1].toLowerCase(), key -> new Player(words[1]));
                player.online = true;
                player.teleport(words.length > 2 ? location(words, 2) : new Location(world("world"), 0, 64, 0));
                System.out.println(player.getName() + " joined at " + player.getLocation());
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--)
                    new ArrayList<>(tasks).stream().filter(task -> !task.tick()).forEach(tasks::remove);
            }
            case "quit", "as", "hold", "sneak", "use", "click", "inv", "kill", "tp" -> act(online(words[1]), words);
            default -> Bukkit.dispatchCommand(console, String.join(" ", words));
        }
    }

    private void act(final Player player, final String[] words) {
        switch (words[0]) {
            case "quit" -> {
                player.closeInventory();
                player.online = false;
                player.playedBefore = true;
                System.out.println(player.getName() + " left");
            }
            case "as" -> player.performCommand(String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
            case "hold" -> player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2].toUpperCase())));
            case "sneak" -> player.setSneaking(words[2].equals("on"));
            case "use" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
            case "click" -> {
                final InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2]),
                        words.length > 3 ? ClickType.valueOf(words[3]) : ClickType.LEFT,
                        words.length > 4 ? InventoryAction.valueOf(words[4]) : InventoryAction.PICKUP_ALL);
                pluginManager.callEvent(event);
                System.out.println("[click " + player.getName() + "] " + (event.isCancelled() ? "cancelled" : "allowed"));
            }
            case "inv" -> {
                final Inventory inventory = player.getOpenInventory();
                System.out.println("[inv " + player.getName() + "] " + inventory.getTitle());
                for (int slot = 0; slot < inventory.getSize(); slot++)
                    if (inventory.getItem(slot) != null)
                        System.out.println("  " + slot + ": " + inventory.getItem(slot));
            }
            case "kill" -> {
                player.setKiller(words.length > 2 ? online(words[2]) : null);
                System.out.println(player.getName() + " died");
                pluginManager.callEvent(new PlayerDeathEvent(player));
            }
            case "tp" -> {
                // This event carries no from or to location; a Bukkit teleport sends a
                // PlayerTeleportEvent holding both, which a handler can cancel.
                pluginManager.callEvent(new PlayerMoveEvent());
                player.teleport(location(words, 2));
            }
        }
    }

    private Player online(final String name) {
        final Player player = players.get(name.toLowerCase());
        if (player == null || !player.isOnline())
            throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private World world(final String name) {
        // Any world name is made on first use; Bukkit's getWorld gives null for a world that is
        // not loaded.
        return worlds.computeIfAbsent(name, World::new);
    }

    private Location location(final String[] words, final int from) {
        return new Location(world(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]), Double.parseDouble(words[from + 3]));
    }

    public void schedule(final BukkitRunnable task) {
        tasks.add(task);
    }

    public Command getCommand(final String name) {
        return commands.get(name);
    }

    /**
     * Prints one line and returns nothing; Bukkit sends the message to each online player and the
     * console and returns how many received it.
     */
    public void broadcastMessage(final String message) {
        System.out.println("[broadcast] " + message);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }
}
