/*
 * Handles the chest listing command: a player gets the stored chest locations of the world they
 * stand in, while any other sender names a world in the first argument, matched case-insensitively
 * against loaded worlds. Both paths ask the shared FileManager for that world's locations, send
 * each one as its Location string, then point to the data folder. An empty result, or a
 * NullPointerException raised while reading it, is reported as no chests, and returning false
 * makes Bukkit show the command usage.
 */
package net.cytevo.justinian.cmd;

import net.cytevo.justinian.Files.FileManager;
import net.cytevo.justinian.Main;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class List implements CommandExecutor {

    /**
     * Taken from the plugin once in the constructor and never replaced, so a file manager the
     * plugin swaps in later is not seen here.
     */
    private FileManager FileMan;

    public List(Main pl) {
        this.FileMan = pl.getFileMan();
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player pl = (Player) sender;
            World w = pl.getWorld();
            try {
                if (this.FileMan.listChests(w).isEmpty()) {
                    sender.sendMessage("There are no Loot Chests in this world!");
                    return false;
                }
                for (Location s : this.FileMan.listChests(w)) {
                    sender.sendMessage(s.toString());
                }
                sender.sendMessage(ChatColor.YELLOW + "All locations can be found in the Data folder located in the LootChests directory!");
            } catch (NullPointerException e) {
                sender.sendMessage("There are no Loot Chests in this world!");
                return false;
            }
            return true;
        }
        // Non-player senders such as the console must name a world; with no arguments the method
        // falls through to return false without a message.
        if (args.length > 0) {
            for (World w : Bukkit.getWorlds()) {
                if (w.getName().equalsIgnoreCase(args[0])) {
                    try {
                        if (this.FileMan.listChests(w).isEmpty()) {
                            sender.sendMessage("There are no Loot Chests in this world!");
                            return false;
                        }
                        for (Location s : this.FileMan.listChests(w)) {
                            sender.sendMessage(s.toString());
                        }
                        sender.sendMessage(ChatColor.YELLOW + "All locations can be found in the Data folder located in the LootChests directory!");
                    } catch (NullPointerException e) {
                        sender.sendMessage("There are no Loot Chests in this world!");
                        return false;
                    }
                    return true;
                }
            }
            sender.sendMessage("Must supply a valid world name!");
            return false;
        }
        return false;
    }
}
