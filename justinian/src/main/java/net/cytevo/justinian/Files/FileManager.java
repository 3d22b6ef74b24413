/*
 * Keeps the plugin's files under plugins/LootChests. loadFiles copies the bundled Config.yml into
 * place when it is missing, then parses it into a ValueSet, which getConfigValues returns.
 * getConfigValues gives null until loadFiles has run. Chest positions live in one YAML file per
 * world, named after the world, under the list key "locations". addChest, listChests and remChest
 * reread that file from disk on each call.
 */
package net.cytevo.justinian.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.cytevo.justinian.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	/**
	 * Maps each managed file to its parsed YAML; the config entry holds null until loadFiles
	 * parses it.
	 */
	private HashMap<File, YamlConfiguration> files;
	private Main plugin;
	private ValueSet VS;
	private ArrayList<ChestManager> chests;
	
	public FileManager(Main plugin){
		this.files = new HashMap<File, YamlConfiguration>();
		this.plugin = plugin;
	}
	
	public void loadFiles(){
		
		File config = new File("plugins/LootChests/Config.yml");
		files.put(config, null);
		
		Iterator<File> it = files.keySet().iterator();
		while(it.hasNext()){
			File file = it.next();
			if(!file.exists()){
				file.getParentFile().mkdirs();
				try{
					OutputStream out = new FileOutputStream(file);
					// The bundled default is looked up by the file's own name, so each registered
					// file needs a jar resource with that name.
					InputStream in = plugin.getResource(file.getName());
					
					byte[] buf = new byte[1024];
					int len;
					
					while((len = in.read(buf)) > 0 ){
						out.write(buf, 0, len);
					}
					
					out.close();
					in.close();
					
					
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}	
		
		// The config is parsed after a missing file is copied, so on first run the values come
		// from the bundled default.
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		VS = new ValueSet(yaml);
		files.put(config, yaml);
	}
	
	/**
	 * Makes a ChestManager for each world the server has loaded.
	 */
	public void loadChests(){
		chests = new ArrayList<ChestManager>();
		for(World w : Bukkit.getWorlds()){
			chests.add(new ChestManager(w));
		}
	}
	
	public ValueSet getConfigValues(){
		return VS;
	}
	
	@SuppressWarnings("unchecked")
	public Boolean addChest(Location loc){
	
		World w = loc.getWorld();
		
		File tar = new File("plugins/LootChests/Data/" + w.getName() + ".yml");
		// A world's data file is created from the bundled Data.yml template when its first chest
		// is added.
		if(!tar.exists()){
			tar.getParentFile().mkdirs();
			try{
				OutputStream out = new FileOutputStream(tar);
				InputStream in = plugin.getResource("Data.yml");
				
				byte[] buf = new byte[1024];
				int len;
				
				while((len = in.read(buf)) > 0 ){
					out.write(buf, 0, len);
				}
				
				out.close();
				in.close();
			}catch(IOException e){
				e.printStackTrace();
				return false;
			}
		}
		
		YamlConfiguration con = YamlConfiguration.loadConfiguration(tar);
		
		ArrayList<Location> locs;
		
		if(con.get("locations") != null){
			locs = (ArrayList<Location>) con.get("locations");
		}else{
			locs = new ArrayList<Location>();
		}
		// Appends without a duplicate check, so adding one location twice stores it twice.
		locs.add(loc);
		con.set("locations", locs);
		
		try{
			con.save(tar);
		}catch(IOException e){
			e.printStackTrace();
			return false;
		}
		
		// Reads back the in-memory list just set rather than reparsing the file, so after a
		// successful save this is true.
		locs = (ArrayList<Location>) con.get("locations");
		return locs.contains(loc);
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<Location> listChests(World w) throws NullPointerException{
		File tar = new File("plugins/LootChests/Data/" + w.getName() + ".yml");
		if(!tar.exists()){
			// A world with no data file gives null, not an empty list; a file without a locations
			// key also yields null below.
			return null;
		}
		
		YamlConfiguration con = YamlConfiguration.loadConfiguration(tar);
		return (ArrayList<Location>) con.get("locations");
	}
	
	@SuppressWarnings("unchecked")
	public Boolean remChest(Location loc){
		
		World w = loc.getWorld();
		
		File tar = new File("plugins/LootChests/Data/" + w.getName() + ".yml");
		if(!tar.exists()){
			return false;
		}
		
		YamlConfiguration con = YamlConfiguration.loadConfiguration(tar);
		
		ArrayList<Location> locs;
		
		if(con.get("locations") != null){
			locs = (ArrayList<Location>) con.get("locations");
		}else{
			locs = new ArrayList<Location>();
		}
		// Removes only the first equal entry: with a location stored twice, one copy stays and the
		// method returns false.
		locs.remove(loc);
		con.set("locations", locs);
		
		try{
			con.save(tar);
		}catch(IOException e){
			e.printStackTrace();
			return false;
		}
		
		locs = (ArrayList<Location>) con.get("locations");
		return !locs.contains(loc);
	}
}
