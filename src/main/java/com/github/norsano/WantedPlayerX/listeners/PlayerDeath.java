/*
 * When a wanted player dies to another player outside the disabled worlds, clears their wanted
 * status, announces the kill with the "Wanted_Killed" message and pays the killer the configured
 * rewards.
 */
package com.github.norsano.WantedPlayerX.listeners;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.handlers.RewardHandler;
import com.github.norsano.WantedPlayerX.handlers.WantedHandler;
import com.github.norsano.WantedPlayerX.utils.chat.Chat;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener {
	
	private final WantedPlayerXPlugin plugin;
    private final Chat chat;
    private final WantedHandler wantedHandler;

	public PlayerDeath() {
		this.plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
		this.chat = plugin.getChat();
        this.wantedHandler = plugin.getWantedHandler();
	}
	
	@EventHandler
	public void onKill(final PlayerDeathEvent event) {
		final Player player = event.getEntity();
		final UUID uuid = player.getUniqueId();
		if (!this.wantedHandler.contains(uuid) || this.plugin.getDisabled_worlds().contains(player.getWorld())) {
			return;
		}
		// Deaths with no player killer, such as falls or mobs, leave the victim wanted.
		if (player.getKiller() == null) {
			return;
		}
		final Player killer = player.getKiller();
		// Removing first also drops every hunter assigned to this victim before rewards are paid.
		this.wantedHandler.remove(uuid);
		this.plugin.getServer().broadcastMessage(this.chat.replace(killer, player, this.plugin.getLang().getString("Wanted_Killed"), true));
		// The killer is the first UUID, so money and "[player]" commands go to the killer, with
		// the victim as target.
		final RewardHandler rewardHandler = new RewardHandler(killer.getUniqueId(), player.getUniqueId());
		rewardHandler.give();
	}

}
