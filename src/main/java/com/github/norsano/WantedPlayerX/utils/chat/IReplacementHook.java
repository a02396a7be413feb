/*
 * Contract for turning a placeholder name (var) into text, given a player, a target and a raw
 * string.
 */
package com.github.norsano.WantedPlayerX.utils.chat;

import org.bukkit.OfflinePlayer;

public interface IReplacementHook {

    String replace(OfflinePlayer player, OfflinePlayer target, String str, String var);
}
