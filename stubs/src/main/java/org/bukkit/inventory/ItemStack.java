// Stand-in for the Minecraft server's Bukkit API: a stack of one item type.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final ItemMeta meta = new ItemMeta();
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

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

    /** The stack's own meta: a name set on it stays with the stack. */
    public ItemMeta getItemMeta() {
        // Bukkit returns a copy that needs setItemMeta; this returns the stack's own meta.
        return meta;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }
}
