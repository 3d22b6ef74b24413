// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Spider extends LivingEntity {

    public Spider() {
        super("Spider");
    }
}
