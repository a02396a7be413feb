package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration, on snakeyaml: a tree of maps read and written by dotted
 * paths. An ItemStack is kept in Bukkit's serialized form.
 */
public class YamlConfiguration {

    private Map<Object, Object> root = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(final File file) {
        final YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists())
                config.load(file);
        } catch (IOException e) {
            // Only an I/O error is caught; malformed YAML throws out of here, where Bukkit logs it
            // and returns an empty configuration.
            System.out.println("[error] cannot load " + file + ": " + e);
        }
        return config;
    }

    public void load(final File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            final Map<Object, Object> map = new Yaml().load(reader);
            root = map == null ? new LinkedHashMap<>() : map;
        }
    }

    public void save(final File file) throws IOException {
        final DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(root));
    }

    private Object get(final String path) {
        Object node = root;
        for (final String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> map)) return null;
            node = map.get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    public void set(final String path, final Object value) {
        final String[] keys = path.split("\\.");
        Map<Object, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++)
            node = (Map<Object, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        // Setting null keeps the key with a null value, where Bukkit removes it; contains then
        // reports false, but save still writes the key.
        node.put(keys[keys.length - 1], value instanceof ItemStack item ? item.serialize() : value);
    }

    public boolean contains(final String path) {
        return get(path) != null;
    }

    public String getString(final String path) {
        final Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(final String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : new ArrayList<>();
    }

    public long getLong(final String path) {
        return get(path) instanceof Number number ? number.longValue() : 0;
    }

    public ItemStack getItemStack(final String path) {
        return get(path) instanceof Map<?, ?> map ? ItemStack.deserialize(map) : null;
    }
}
