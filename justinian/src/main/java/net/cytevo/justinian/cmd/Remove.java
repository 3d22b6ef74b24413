/*
 * Handles the chest removal command, which deletes every stored chest of one world: the sender's
 * own world for a player, or the world named in the first argument (case-insensitive) for other
 * senders. For each location from the shared FileManager, a chest's inventory is emptied and
 * written back, the block is set to air and the location is dropped from storage through remChest.
 * An empty list or a NullPointerException during the pass is reported as no chests and returns
 * false, which makes Bukkit show the command usage.
 */
package net.cytevo.justinian.cmd;

import java.util.ArrayList;

import net.cytevo.justinian.Files.FileManager;
import net.cytevo.justinian.Main;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_10_R1.block.CraftChest;
import org.bukkit.entity.Player;

public class Remove implements CommandExecutor {

    private FileManager FileMan;

    public Remove(Main pl) {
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
                ArrayList<Location> locs = this.FileMan.listChests(w);
                for (Location s : locs) {
                	// Only blocks whose state is a chest are emptied; any other block at a stored
                	// location is still turned to air and its location still removed.
                	if (s.getBlock().getState() instanceof CraftChest) {
                		CraftChest ch = (CraftChest) s.getBlock().getState();
                		ch.getInventory().clear();
                		// update() writes the cleared inventory state back to the block before the
                		// next step replaces the block type with air.
                		ch.update();
                	}
                	s.getBlock().setType(Material.AIR);
                	this.FileMan.remChest(s); 
                                        }
                pl.sendMessage(ChatColor.GREEN + "All locations removed!");
            } catch (NullPointerException e) {
                sender.sendMessage("There are no Loot Chests in this world!");
                return false;
            }
            return true;
        }
        // A non-player sender with no arguments gets false and no message, while a name matching
        // no loaded world gets the error below.
        if (args.length > 0) {
            for (World w : Bukkit.getWorlds()) {
                if (w.getName().equalsIgnoreCase(args[0])) {
                    try {
                        if (this.FileMan.listChests(w).isEmpty()) {
                            sender.sendMessage("There are no Loot Chests in this world!");
                            return false;
                        }
                        ArrayList<Location> locs = this.FileMan.listChests(w);
                        for (Location s : locs) {
                        	if (s.getBlock().getState() instanceof CraftChest) {
                        		CraftChest ch = (CraftChest) s.getBlock().getState();
                        		ch.getInventory().clear();
                        		ch.update();
                        	}
                        	s.getBlock().setType(Material.AIR);
                        	this.FileMan.remChest(s); 
                                                }
                        sender.sendMessage(ChatColor.GREEN + "All locations removed!");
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
