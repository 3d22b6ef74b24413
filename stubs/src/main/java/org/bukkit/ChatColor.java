// Stand-in for the Minecraft server's Bukkit API: hands on to bungeecord-chat's ChatColor.
package org.bukkit;

/**
 * Holds four colors only; Bukkit's enum also has the other chat colors and the formats.
 */
public enum ChatColor {
    GREEN(net.md_5.bungee.api.ChatColor.GREEN),
    YELLOW(net.md_5.bungee.api.ChatColor.YELLOW),
    RED(net.md_5.bungee.api.ChatColor.RED),
    DARK_RED(net.md_5.bungee.api.ChatColor.DARK_RED);

    private final net.md_5.bungee.api.ChatColor color;

    ChatColor(net.md_5.bungee.api.ChatColor color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return color.toString();
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}
