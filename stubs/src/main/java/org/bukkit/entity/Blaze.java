// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Blaze extends LivingEntity {

    public Blaze() {
        super("Blaze");
    }
}
