/*
 * Stores the Bukkit World given at construction and hands it back unchanged.
 */
package net.cytevo.justinian.Files;

import org.bukkit.World;

public class ChestManager {
    private World world;
    public ChestManager(World world){
        this.world = world;
    }
    public World getWorld(){
        return this.world;
    }
}
