// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class EnderDragon extends LivingEntity {

    public EnderDragon() {
        super("Ender Dragon");
    }
}
