// Stand-in for the Minecraft server's Bukkit API: an entity with health.
package org.bukkit.entity;

public class LivingEntity extends Entity {

    public LivingEntity(String name) {
        super(name);
    }
}
