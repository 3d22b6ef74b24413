// Stand-in for the Minecraft server's Bukkit API: a mob, a kind of Slime.
package org.bukkit.entity;

public class MagmaCube extends Slime {

    public MagmaCube() {
        super("Magma Cube");
    }
}
