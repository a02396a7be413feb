package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Bukkit's ServicesManager: one provider for each service type.
 */
public class ServicesManager {

    private final Map<Class<?>, Object> providers = new HashMap<>();

    public <T> void register(final Class<T> service, final T provider) {
        // A later provider replaces the earlier one; Bukkit keeps both, chosen by priority.
        providers.put(service, provider);
    }

    public <T> T load(final Class<T> service) {
        return service.cast(providers.get(service));
    }
}
