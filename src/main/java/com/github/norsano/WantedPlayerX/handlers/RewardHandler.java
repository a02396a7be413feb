/*
 * Pays out the rewards listed under the "Rewards" config key to one player for the player named by
 * a second UUID. Each entry is a tag followed by its text: the tag picks a broadcast, a console
 * command, a command run as the player, or an economy deposit. Text goes through chat.replace, and
 * command text also has %player% and %target% swapped for the two names. Build it with both UUIDs,
 * then call give().
 */
package com.github.norsano.WantedPlayerX.handlers;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.utils.chat.Chat;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class RewardHandler {

    private final WantedPlayerXPlugin plugin;
    private final Chat chat;
    private final UUID uuid, targetUUID;
    private final Pattern pattern;


    public RewardHandler(final UUID uuid, final UUID targetUUID) {
        this.plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
        this.chat = plugin.getChat();
        this.pattern = Pattern.compile("");
        this.uuid = uuid;
        this.targetUUID = targetUUID;
    }

    public void give() {
        List<String> rewardsList = plugin.getConfig().getStringList("Rewards");
        OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);
        OfflinePlayer target = Bukkit.getOfflinePlayer(targetUUID);
        // Rewards run in config order.
        for (String reward : rewardsList) {
            // Splits at the first space only, so "[console] give %player% diamond 1" yields the
            // tag and the whole command; an entry with no space yields one element, so each
            // handled tag needs text after a space.
            String[] rewardArgs = reward.split(" ", 2);
            // Tags match case-insensitively, and any unknown tag is skipped without effect.
            switch (rewardArgs[0].toLowerCase()) {
                case "[broadcast]" -> Bukkit.broadcastMessage(chat.replace(player, target, rewardArgs[1], true));
                case "[console]" -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), chat.replace(player, target, rewardArgs[1], true)
                        .replaceAll("%player%", Objects.requireNonNull(player.getName()))
                        .replaceAll("%target%", Objects.requireNonNull(target.getName())));
                case "[player]" -> {
                    // An offline player can't run commands, so this reward is silently dropped for
                    // them.
                    if (player.isOnline())
                        Objects.requireNonNull(player.getPlayer()).performCommand(chat.replace(player, target, rewardArgs[1], true)
                                .replaceAll("%player%", Objects.requireNonNull(player.getName()))
                                .replaceAll("%target%", Objects.requireNonNull(target.getName())));
                }
                case "[money]" -> {
                    // Money is paid only when an economy is available; "[money] 250.5" deposits
                    // 250.5, and a non-numeric amount makes parseDouble throw
                    // NumberFormatException.
                    if (plugin.getEconomy() != null)
                        plugin.getEconomy().depositPlayer(player, Double.parseDouble(rewardArgs[1]));
                }
                default -> {
                }
            }
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public UUID getTargetUUID() {
        return targetUUID;
    }
}
