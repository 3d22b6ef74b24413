// Stand-in for the Minecraft server's Bukkit API: a snapshot of a block's type.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    protected final Block block;
    private final Material type;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
    }

    /** Writes the snapshot's type back to the block. */
    public boolean update() {
        if (block.getType() != type) {
            block.setType(type);
        }
        return true;
    }
}
