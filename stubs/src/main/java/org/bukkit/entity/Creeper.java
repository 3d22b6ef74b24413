// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Creeper extends LivingEntity {

    public Creeper() {
        super("Creeper");
    }
}
