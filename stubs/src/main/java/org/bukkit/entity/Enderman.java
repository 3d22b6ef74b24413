// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Enderman extends LivingEntity {

    public Enderman() {
        super("Enderman");
    }
}
