// Stand-in for the Minecraft server's Bukkit API: a stack of one item type.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(int type) {
        this(type, 1, (short) 0);
    }

    /** Only the type is kept: the stand-in has no use for the amount or the data value. */
    public ItemStack(int type, int amount, short data) {
        this.type = Material.getMaterial(type);
        if (this.type == null) {
            throw new IllegalArgumentException("Unknown item id " + type);
        }
    }

    public Material getType() {
        return type;
    }
}
