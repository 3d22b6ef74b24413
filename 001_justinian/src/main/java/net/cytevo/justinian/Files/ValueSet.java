package net.cytevo.justinian.Files;

import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;

public class ValueSet {
    private YamlConfiguration config;
    private Integer minItems;
    private Integer maxItems;
    private Integer minChests;
    private Integer maxChests;
    private Integer probability;
    private Integer radius;
    private ArrayList<Integer> items;
    /**
     * getInt returns 0 for missing keys, so absent numbers read as 0, and a missing items key
     * leaves items null.
     */
    ValueSet(YamlConfiguration file){
        config = file;
        minItems = config.getInt("min-items");
        maxItems = config.getInt("max-items");
        minChests = config.getInt("min-chests");
        maxChests = config.getInt("max-chests");
        probability = config.getInt("chance");
        radius = config.getInt("radius");
        // The list is cast without checks, so non-integer entries only fail later when an item is
        // built from them.
        items = (ArrayList<Integer>) config.getList("items");
    }

    public Integer getMinItems() {
        return minItems;
    }

    public Integer getMaxItems() {
        return maxItems;
    }

    public Integer getMinChests() {
        return minChests;
    }

    public Integer getMaxChests() {
        return maxChests;
    }

    /**
     * Read from the chance key; the generator clamps it to 1 to 5.
     */
    public Integer getChance() {
        return probability;
    }

    public Integer getRadius(){
        return radius;
    }

    public ArrayList<Integer> getItems() {
        return items;
    }
}
