// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Ghast extends LivingEntity {

    public Ghast() {
        super("Ghast");
    }
}
