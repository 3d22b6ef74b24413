// Stand-in for the Minecraft server's Bukkit API: anything that lives in a world.
package org.bukkit.entity;

public class Entity {
    private final String name;

    public Entity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
