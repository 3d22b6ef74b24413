// Stand-in for the Minecraft server's Bukkit API: a flat world that keeps the blocks set in it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    /** The height of the ground's top block in every column. */
    public static final int GROUND = 63;
    private static final int TOP = 255;
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, getHighestBlockYAt(0, 0), 0);
    }

    /** The first free height above the column's top block. */
    public int getHighestBlockYAt(int x, int z) {
        for (int y = TOP; y > GROUND; y--) {
            Block block = blocks.get(x + "," + y + "," + z);
            if (block != null && block.getType() != Material.AIR) {
                return y + 1;
            }
        }
        return GROUND + 1;
    }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        Block block = blocks.get(key);
        if (block == null) {
            block = new Block(y <= GROUND ? Material.GRASS : Material.AIR);
            blocks.put(key, block);
        }
        return block;
    }
}
