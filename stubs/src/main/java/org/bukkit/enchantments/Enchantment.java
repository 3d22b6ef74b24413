// Stand-in for the Minecraft server's Bukkit API: an enchantment, known by its name.
package org.bukkit.enchantments;

public class Enchantment {
    private final String name;

    public Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
