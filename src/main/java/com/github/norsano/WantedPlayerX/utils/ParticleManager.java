/*
 * Guides a hunter toward a target: points the hunter's compass at the target when a compass is
 * held, then draws a short particle trail toward the target. The trail is six points, one block
 * apart along X, drawn one every three ticks. The particle type comes from
 * "Wanted_Item.Particle_Type", upper-cased to match Particle enum names. The target must be online
 * and in the hunter's world, or the hunter gets a message instead.
 */
package com.github.norsano.WantedPlayerX.utils;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.utils.chat.Chat;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ParticleManager {

    private final WantedPlayerXPlugin plugin;
    private final Chat chat;

    public ParticleManager() {
        this.plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
        this.chat = this.plugin.getChat();
    }

    public void displayParticles(Player player, UUID uuid) {

        // Throws if the config key is missing; a name with no matching Particle constant fails
        // later inside the task at valueOf.
        final String particleType = Objects.requireNonNull(plugin.getConfig().getString("Wanted_Item.Particle_Type")).toUpperCase();

        // Captured once, so the trail starts where the hunter stood at the call while the target's
        // position is reread on every step.
        final Location location = player.getLocation();

        if (Bukkit.getOfflinePlayer(uuid).isOnline()) {
        final Player targetPlayer = Bukkit.getOfflinePlayer(uuid).getPlayer();
            assert targetPlayer != null;
            if (player.getInventory().getItemInMainHand().getType().equals(Material.COMPASS))
                player.setCompassTarget(targetPlayer.getLocation());

            // The compass is updated before this check, so it is set even when the worlds differ.
            if (!Objects.equals(location.getWorld(), targetPlayer.getLocation().getWorld())) {
                player.sendMessage(chat.replace(player, targetPlayer, plugin.getLang().getString("Player_Not_In_World"), true));
                return;
            }

            // Runs at once and then every 3 ticks; with i going 0 to 5 the trail takes six runs
            // over 15 ticks.
            new BukkitRunnable() {
                int i = 0;

                @Override
                public void run() {
                    double directionX = targetPlayer.getLocation().getX() - location.getX();
                    // Leaves only the direction along X: +1, -1, or 0 at the same X, where the trail
                    // steps along Z instead.
                    directionX = Math.signum(directionX);
                    // Example: hunter at x=10,z=0, target at x=20,z=5, step i=2 gives x=12 and
                    // z=0+(12-10)*(5-0)/(20-10)=1.
                    double x = location.getX() + i * directionX;
                    // When both X and Z match, both signs are zero and every point sits at the
                    // hunter's position.
                    double z = directionX == 0 ? location.getZ() + i * Math.signum(targetPlayer.getLocation().getZ() - location.getZ()) : linearInterpolation(location.getX(), location.getZ(), targetPlayer.getLocation().getX(), targetPlayer.getLocation().getZ(), x);
                    // Height follows the hunter's current Y plus 1.2, while X and Z stay anchored
                    // to the starting point.
                    Location particleLocation = new Location(player.getWorld(), x, player.getLocation().getY() + 1.2, z);
                    // Player.spawnParticle shows the particle only to this hunter.
                    player.spawnParticle(Particle.valueOf(particleType), particleLocation, 0, 0.0, 0.0, 0.0);
                    i++;
                    if (i >= 6)
                        cancel();
                }
            }.runTaskTimer(plugin, 0L, 3L);
        }
    }

    /**
     * Returns the Z on the straight line through (x1,z1) and (x2,z2) at the given X; it is reached
     * only when the two X values differ, since equal X takes the other branch.
     */
    public double linearInterpolation(double x1, double z1, double x2, double z2, double x) {
        return z1 + (x - x1) * (z2 - z1) / (x2 - x1);
    }
}
