// Stand-in for the Minecraft server's Bukkit API: anything that lives in a world.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public class Entity {
    private final String name;
    private String customName;
    private EntityDamageEvent lastDamageCause;

    public Entity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The name given to this entity, or null. */
    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    /** The last damage this entity took, or null. */
    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent event) {
        this.lastDamageCause = event;
    }
}
