// Stand-in for the Minecraft server's Bukkit API: the server's state and its command dispatch.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final List<World> worlds = new ArrayList<>();
    private static final List<Player> players = new ArrayList<>();
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    private Bukkit() {
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The live list: the server adds a player who joins. */
    public static List<Player> getOnlinePlayers() {
        return players;
    }

    /** The live list: the server adds a world it loads. */
    public static List<World> getWorlds() {
        return worlds;
    }

    public static World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    /**
     * Runs the executor of the enabled plug-in command that the line names; when it returns false
     * the sender gets the command's usage.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String label = words[0].toLowerCase();
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(label);
            if (plugin.isEnabled() && command != null && command.getExecutor() != null) {
                String[] args = Arrays.copyOfRange(words, 1, words.length);
                if (!command.getExecutor().onCommand(sender, command, label, args)) {
                    sender.sendMessage(command.getUsage().replace("<command>", label));
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command: " + label);
        return false;
    }
}
