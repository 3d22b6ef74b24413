// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Zombie extends LivingEntity {

    public Zombie() {
        super("Zombie");
    }
}
