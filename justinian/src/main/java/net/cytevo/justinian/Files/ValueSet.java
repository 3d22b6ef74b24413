/*
 * Holds the loot settings, read once from the parsed config; a later edit to the file shows only
 * in a new ValueSet, such as the one FileManager.loadFiles builds.
 */
package net.cytevo.justinian.Files;

import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;

public class ValueSet {
	private YamlConfiguration config;
	private Integer minItems;
	private Integer maxItems;
	private Integer minChests;
	private Integer maxChests;
	private Integer probability;
	private Integer radius;
	private ArrayList<Integer> items;
	
	@SuppressWarnings("unchecked")
	ValueSet(YamlConfiguration file){
		this.config = file;
		this.minItems = this.config.getInt("min-items");
		this.maxItems = this.config.getInt("max-items");
		this.minChests = this.config.getInt("min-chests");
		this.maxChests = this.config.getInt("max-chests");
		this.probability = this.config.getInt("chance");
		this.radius = this.config.getInt("radius");
		this.items = (ArrayList<Integer>) this.config.getList("items");
	}
	
	public Integer getMinItems(){
		return minItems;
	}
	
	public Integer getMaxItems(){
		return maxItems;
	}
	
	public Integer getMinChests() {
		return minChests;
	}

	public Integer getMaxChests() {
		return maxChests;
	}
	
	public Integer getChance(){
		return probability;
	}
	
	public Integer getRadius(){
		return radius;
	}
	
	public ArrayList<Integer> getItems(){
		return items;
	}
}
