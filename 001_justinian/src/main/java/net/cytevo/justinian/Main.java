package net.cytevo.justinian;

import net.cytevo.justinian.Files.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private FileManager FileMan;
    private Plugin plugin;
    public void onDisable(){

    }
    public void onEnable(){
        this.plugin = this;
        //Create new file manager
        FileMan = new FileManager(this);
        //Load config and chests
        FileMan.loadFiles();
        FileMan.loadChests();
        //Create commands
        this.getCommand("lc-create").setExecutor(new Create(this));
        this.getCommand("lc-reload").setExecutor(new Reloader(this));
        //Log finish state
        this.getLogger().info("Initialized!");
    }
    public FileManager getFileMan(){
        return FileMan;
    }
    void reload(){
        // Reloading cycles the whole plugin, so onEnable rereads the files and registers the
        // command executors again.
        Bukkit.getPluginManager().disablePlugin(this.plugin);
        Bukkit.getPluginManager().enablePlugin(this.plugin);
        this.plugin.getLogger().info("Reloaded!");
    }
}
