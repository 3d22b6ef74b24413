// Stand-in for the Minecraft server's Bukkit API: the state of a chest block.
package org.bukkit.craftbukkit.v1_10_R1.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.inventory.Inventory;

public class CraftChest extends BlockState {

    public CraftChest(Block block) {
        super(block);
    }

    /** The inventory that lives with the block. */
    public Inventory getInventory() {
        return block.getInventory();
    }
}
