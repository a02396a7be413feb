/*
 * Resolves placeholder names to text: player and target names or display names, the raw str for
 * "timeleft", "command_syntax" and "str", and the chat prefix. A missing player or target gives
 * the literal "null", and any unknown name returns null.
 */
package com.github.norsano.WantedPlayerX.utils.chat;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;

import java.util.Objects;

import org.bukkit.OfflinePlayer;

public class ReplacementHook implements IReplacementHook {

    private final WantedPlayerXPlugin plugin;
    private final Chat chat;

    public ReplacementHook() {
        this.plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
        this.chat = plugin.getChat();
    }

    @Override
    public String replace(OfflinePlayer player, OfflinePlayer target, String str, String var) {
        switch (var) {
            case "player_name" -> {
                return player == null ? "null" : player.getName();
            }
            case "player_displayName", "player_displayname" -> {
                // A display name needs the player online; for an offline player getPlayer() is
                // null and requireNonNull throws.
                return player == null ? "null" : Objects.requireNonNull(player.getPlayer()).getDisplayName();
            }
            case "target_name" -> {
                return target == null ? "null" : target.getName();
            }
            case "target_displayName", "target_displayname" -> {
                return target == null ? "null" : Objects.requireNonNull(target.getPlayer()).getDisplayName();
            }
            // These names share one value, so the caller passes the text to insert as str.
            case "timeleft", "command_syntax", "str" -> {
                return str;
            }
            case "prefix" -> {
                return chat.getPrefix();
            }
            default -> {
                return null;
            }
        }

    }
}
