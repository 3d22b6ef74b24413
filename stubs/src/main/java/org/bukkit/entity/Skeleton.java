// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Skeleton extends LivingEntity {

    public Skeleton() {
        super("Skeleton");
    }
}
