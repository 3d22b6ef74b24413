// Stand-in for the Minecraft server's Bukkit API: an item's name.
package org.bukkit.inventory.meta;

public class ItemMeta {
    private String displayName;

    /** The name given to the item, or null. */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }
}
