// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Silverfish extends LivingEntity {

    public Silverfish() {
        super("Silverfish");
    }
}
