// Stand-in for the Minecraft server's Bukkit API: a YAML file of top-level keys, read and written
// with SnakeYAML; a Location is kept as a map that names its world.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private static final String LOCATION = "org.bukkit.Location";
    private Map<String, Object> values = new LinkedHashMap<>();

    /** A missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException e) {
            // a new file starts empty
        } catch (Exception e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public void load(File file) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Object data = new Yaml().load(in);
            values = new LinkedHashMap<>();
            if (data instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                    values.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
                }
            }
        }
    }

    public void save(File file) throws IOException {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            data.put(entry.getKey(), toYaml(entry.getValue()));
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(data, out);
        }
    }

    /**
     * Each key is a single flat top-level entry here, so a path like "a.b" is looked up as one
     * key; Bukkit treats dots as section separators and reaches into nested sections, which this
     * stub keeps only as plain Map values.
     */
    public Object get(String path) {
        return values.get(path);
    }

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /** 0 when the key is missing or not a number. */
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    private static Object toYaml(Object value) {
        if (value instanceof Location) {
            Location loc = (Location) value;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("==", LOCATION);
            map.put("world", loc.getWorld().getName());
            map.put("x", loc.getX());
            map.put("y", loc.getY());
            map.put("z", loc.getZ());
            map.put("yaw", (double) loc.getYaw());
            map.put("pitch", (double) loc.getPitch());
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(toYaml(item));
            }
            return list;
        }
        return value;
    }

    private static Object fromYaml(Object value) {
        if (value instanceof Map && LOCATION.equals(((Map<?, ?>) value).get("=="))) {
            Map<?, ?> map = (Map<?, ?>) value;
            return new Location(Bukkit.getWorld((String) map.get("world")), number(map, "x"), number(map, "y"), number(map, "z"),
                    (float) number(map, "yaw"), (float) number(map, "pitch"));
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(fromYaml(item));
            }
            return list;
        }
        return value;
    }

    private static double number(Map<?, ?> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }
}
