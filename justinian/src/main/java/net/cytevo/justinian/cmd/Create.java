package net.cytevo.justinian.cmd;

import net.cytevo.justinian.Generator;
import net.cytevo.justinian.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Starts chest generation: around the sender for a player, or for anyone else in the world named
 * in the first argument, between the corners minX minZ maxX maxZ when given, else around spawn.
 */
public class Create implements CommandExecutor {

    private Main plugin;

    public Create(Main pl) {
        this.plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A player sender always works around itself; any arguments are ignored.
        if (sender instanceof Player) {
            new Generator(this.plugin, (Player) sender);
            return true;
        }
        if (args.length > 0) {
            for (World w : Bukkit.getWorlds()) {
                // The world name is matched case-insensitively.
                if (w.getName().equalsIgnoreCase(args[0])) {
                    Location min = null, max = null;
                    // Corners need all four numbers after the world name; fewer leaves both null
                    // and uses the spawn area. A non-numeric value makes parseInt throw.
                    if (args.length > 4) {
                        // Y is 0 because only x and z of the corners are used.
                        min = new Location(w, Integer.parseInt(args[1]), 0, Integer.parseInt(args[2]));
                        max = new Location(w, Integer.parseInt(args[3]), 0, Integer.parseInt(args[4]));
                    }
                    new Generator(w, sender, this.plugin, min, max);
                    return true;
                }
            }
            sender.sendMessage("Must supply a valid world name!");
            return false;
        }
        // Returning false makes Bukkit send the usage text from the plugin description.
        return false;
    }
}
