// Stand-in for the Minecraft server's Bukkit API: a few block and item types with their numeric ids.
package org.bukkit;

public enum Material {
    AIR(0),
    GRASS(2),
    CHEST(54),
    BOW(261),
    DIAMOND(264),
    IRON_INGOT(265),
    GOLD_INGOT(266),
    DIAMOND_SWORD(276),
    BREAD(297),
    GOLDEN_APPLE(322),
    COOKIE(357);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    /** The material with that id, or null. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
