// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Wither extends LivingEntity {

    public Wither() {
        super("Wither");
    }
}
