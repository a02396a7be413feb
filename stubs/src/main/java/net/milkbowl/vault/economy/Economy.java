package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

/**
 * Stand-in for Vault's Economy, with the plain economy that an economy plug-in would register
 * behind it: balances kept while the server runs.
 */
public class Economy {

    private final Map<UUID, Double> balances = new HashMap<>();

    /**
     * Returns nothing here, unlike Vault, whose depositPlayer returns an EconomyResponse.
     */
    public void depositPlayer(final OfflinePlayer player, final double amount) {
        final double balance = balances.merge(player.getUniqueId(), amount, Double::sum);
        System.out.println("[economy] deposit " + amount + " to " + player.getName() + ", balance " + balance);
    }
}
