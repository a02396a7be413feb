/*
 * Keeps per-player cooldowns in memory as an end time: add starts one, getTimeLeft turns what
 * remains into whole seconds, and getTimeString formats those for messages; expired entries stay
 * in the map and read as 0.
 */
package com.github.norsano.WantedPlayerX.handlers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CooldownHandler {

    // Hunter's UUID to the wall-clock time, in milliseconds, at which the cooldown ends.
    private final Map<UUID, Long> cooldowns = new HashMap<>();

    public void add(final UUID uuid, final long seconds) {
        // Replaces any running cooldown; 30 seconds sets an end 30000 ms from now.
        cooldowns.put(uuid, System.currentTimeMillis() + seconds * 1000);
    }

    public boolean isInCooldown(final UUID uuid) {
        return getTimeLeft(uuid) > 0;
    }

    /**
     * Whole seconds left, rounded up; 0 when there is no cooldown.
     */
    public long getTimeLeft(final UUID uuid) {
        final long millisLeft = cooldowns.getOrDefault(uuid, 0L) - System.currentTimeMillis();
        // Rounds up so a running cooldown never reads 0: 1500 ms left gives (1500+999)/1000 = 2,
        // and 1 ms gives 1.
        return millisLeft > 0 ? (millisLeft + 999) / 1000 : 0;
    }

    public String getTimeString(final long timeLeft) {
        // 75 gives "1m 15s" and 59 gives "59s"; minutes are never split into hours.
        return timeLeft >= 60 ? timeLeft / 60 + "m " + timeLeft % 60 + "s" : timeLeft + "s";
    }
}
