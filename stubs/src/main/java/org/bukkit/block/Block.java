// Stand-in for the Minecraft server's Bukkit API: one block of a world; a chest keeps its inventory.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_10_R1.block.CraftChest;
import org.bukkit.inventory.Inventory;

public class Block {
    private Material type;
    private Inventory inventory;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /** A chest gets an empty 27-slot inventory; any other type loses it. */
    public void setType(Material type) {
        this.type = type;
        if (type != Material.CHEST) {
            inventory = null;
        } else if (inventory == null) {
            inventory = new Inventory(27);
        }
    }

    public BlockState getState() {
        return type == Material.CHEST ? new CraftChest(this) : new BlockState(this);
    }

    /** The chest's contents, which its state hands out; null for other types. */
    public Inventory getInventory() {
        return inventory;
    }
}
