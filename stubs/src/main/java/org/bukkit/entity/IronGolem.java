// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class IronGolem extends LivingEntity {

    public IronGolem() {
        super("Iron Golem");
    }
}
