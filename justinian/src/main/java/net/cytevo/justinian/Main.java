/*
 * Plugin entry point: onEnable builds the FileManager, loads the config and per-world chest
 * managers, binds the four lc- commands and starts a repeating Pointer task.
 */
package net.cytevo.justinian;

import net.cytevo.justinian.Files.FileManager;
import net.cytevo.justinian.cmd.Create;
import net.cytevo.justinian.cmd.List;
import net.cytevo.justinian.cmd.Reloader;
import net.cytevo.justinian.cmd.Remove;
import net.cytevo.justinian.util.Pointer;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	private FileManager FileMan;
	private Plugin plugin;
	
	@Override
	public void onDisable(){
		
	}
	
	@Override
	public void onEnable(){
		plugin = this;
		//Create new file manager
		FileMan = new FileManager(this);
		//Load config and chests
		FileMan.loadFiles();
		// Both loads run before any command is bound, so commands never see a null config.
		FileMan.loadChests();
		//Create commands
		this.getCommand("lc-create").setExecutor(new Create(this));
		this.getCommand("lc-reload").setExecutor(new Reloader(this));
		this.getCommand("lc-list").setExecutor(new List(this));
		this.getCommand("lc-remove").setExecutor(new Remove(this));
		// First runs after 10 ticks, then every 10 ticks, twice a second at 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Pointer(this), 10L, 10L);
		//Log finish state
		this.getLogger().info("Initialized!");
	}
	
	public FileManager getFileMan(){
		return FileMan;
	}
	
	public void reload(){
		// Disabling then enabling reruns onEnable, which builds a new FileManager and rereads the
		// config from disk.
		Bukkit.getPluginManager().disablePlugin(plugin);
		Bukkit.getPluginManager().enablePlugin(plugin);
		plugin.getLogger().info("Reloaded!");
		for(Player pl : Bukkit.getOnlinePlayers()){
			if(pl.hasPermission("lc.reload")){
				pl.sendMessage(ChatColor.GREEN+"Loot Chests reloaded!");
			}
		}
	}
	
}
