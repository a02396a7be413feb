package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's BukkitRunnable: a task that the stand-in server runs by ticks.
 */
public abstract class BukkitRunnable implements Runnable {

    private long delay, period;
    private boolean cancelled;

    public void runTaskLater(final JavaPlugin plugin, final long delay) {
        runTaskTimer(plugin, delay, 0);
    }

    /**
     * A delay under one tick runs the task on the next tick; a period of 0 runs it once.
     */
    public void runTaskTimer(final JavaPlugin plugin, final long delay, final long period) {
        // A second call is not refused here, unlike Bukkit, which throws IllegalStateException
        // when the task is already scheduled.
        this.delay = Math.max(1, delay);
        this.period = period;
        plugin.getServer().schedule(this);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Called by the server once a tick; false once the task is done.
     */
    public boolean tick() {
        if (!cancelled && --delay == 0) {
            run();
            delay = period;
        }
        return !cancelled && delay > 0;
    }
}
