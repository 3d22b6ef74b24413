// Stand-in for the Minecraft server's Bukkit API: something shot, such as an arrow or a fireball.
package org.bukkit.entity;

public class Projectile extends Entity {
    private final LivingEntity shooter;

    public Projectile(String name, LivingEntity shooter) {
        super(name);
        this.shooter = shooter;
    }

    public LivingEntity getShooter() {
        return shooter;
    }
}
