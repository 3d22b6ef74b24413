// Stand-in for the Minecraft server's Bukkit API: an entity with health.
package org.bukkit.entity;

public class LivingEntity extends Entity {
    private double health = 20;
    private Player killer;

    public LivingEntity(String name) {
        super(name);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    /** The player who killed this entity, or null. */
    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
