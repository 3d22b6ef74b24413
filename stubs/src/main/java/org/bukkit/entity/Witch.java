// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Witch extends LivingEntity {

    public Witch() {
        super("Witch");
    }
}
