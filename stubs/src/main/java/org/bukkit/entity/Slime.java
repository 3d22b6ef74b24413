// Stand-in for the Minecraft server's Bukkit API: a mob.
package org.bukkit.entity;

public class Slime extends LivingEntity {

    public Slime() {
        this("Slime");
    }

    protected Slime(String name) {
        super(name);
    }
}
