// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Wolf extends LivingEntity {

    public Wolf() {
        super("Wolf");
    }
}
