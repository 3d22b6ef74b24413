/*
 * Plugin entry point: onEnable stores the instance in the static plugin field, passes the config
 * file to fileManager.load, loads the same file into conLoad, and registers Handler, which reads
 * its message templates through Core.fileManager; onDisable sets all three static fields to null.
 */
package net.cytevo.justinian.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
	

	/**
	 * Relative path, resolved against the server process's working directory.
	 */
	File con = new File("plugins/DeathMsg/Config.yml");

	
	public static YamlConfiguration conLoad = new YamlConfiguration();
	
	public static Plugin plugin;
	public static FileMan fileManager = new FileMan();

	@Override
	public void onDisable() {
		plugin=null;
		fileManager=null;
		conLoad=null;
		
		
	}



	@Override
	public void onEnable() {
		plugin = this;
		getLogger().info("-----------");
		getLogger().info("-----------");
		getLogger().info("Death-Msg by ExampleAuthor");
		getLogger().info("Get custom plugins at www.plugins.example!");
		getLogger().info("ExampleAuthor Inc.(c) 2010-2015");
		getLogger().info("-----------");
		getLogger().info("-----------");
		getLogger().info("Loading files!");
		fileManager.load(con);
		try {
			conLoad.load(con);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bukkit.getPluginManager().registerEvents(new Handler(), plugin);
	}
	
}
