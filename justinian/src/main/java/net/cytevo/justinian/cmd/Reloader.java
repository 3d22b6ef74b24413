package net.cytevo.justinian.cmd;

import net.cytevo.justinian.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Reloads the plugin, which rereads its files and restarts its tasks.
 */
public class Reloader implements CommandExecutor {

    private Main plugin;

    public Reloader(Main pl) {
        this.plugin = pl;
    }

    /**
     * Any sender that reaches this executor triggers the reload.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        this.plugin.reload();
        return true;
    }
}
