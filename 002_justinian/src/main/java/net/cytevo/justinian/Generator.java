package net.cytevo.justinian;

import java.util.ArrayList;
import java.util.Random;

import net.cytevo.justinian.Files.FileManager;
import net.cytevo.justinian.Files.ValueSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_10_R1.block.CraftChest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Places randomly filled chests across a square area around a player, after a countdown, one chest
 * per server tick.
 */
public class Generator {
	private FileManager FileMan;
	private World world;
	private ValueSet values;
	private Player sp;
	private Main plugin;
	private Integer time, id, numb = 0;
	private volatile Integer curX, curY, curZ;
	private volatile Location curLoc;
	private Integer runtime;
	
	public Generator(Main plugin, final Player pl){
		this.FileMan = plugin.getFileMan();
		this.values = FileMan.getConfigValues();
		this.world = pl.getWorld();
		this.sp = pl;
		this.plugin = plugin;
		this.time = 15;
		
		pl.sendMessage("Conversion initializing...");
		pl.sendMessage(ChatColor.YELLOW+"This will change world data, BACKUP YOUR WORLD!");
		pl.sendMessage(ChatColor.RED+"To abort, stop the server!");
		pl.sendMessage(ChatColor.GREEN+"Conversion starting in 15 seconds!");
		
		// Countdown runs once per second (20 ticks); at zero it waits a further 3 seconds before
		// starting placement and then cancels itself, resetting time to 15.
		this.id = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable(){
			@Override
			public void run() {
				if(time == 10){pl.sendMessage(ChatColor.YELLOW+"Conversion starting in 10 seconds!");}
				if(time == 5){pl.sendMessage(ChatColor.RED+"Conversion starting in 5 seconds!");}
				if(time == 0){
					pl.sendMessage("Conversion starting! DO NOT STOP THE SERVER!!! The process is running in the background");
					pl.sendMessage("This may take a couple minutes...");
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						@Override
						public void run() {
							pl.sendMessage("Loading config settings!");
							pl.sendMessage("Generating random numbers!");
							initialize();
							time = 15;
							Bukkit.getScheduler().cancelTask(id);
						}
					}, 3 * 20L);
				}
				// Runs after the zero check, so the countdown announces 10 and 5 on the matching
				// seconds and reaches zero on the sixteenth run.
				time--;
			}
		}, 20L, 20L);
	}
	
	private volatile Boolean kill = false;

	/**
	 * Walks from the corner (base - radius) toward (base + radius) on both axes, stepping X then
	 * Z, and records each placed chest in the world data file.
	 */
	void initialize(){
		final Random ran = new Random();
		final Double BaseX = this.sp.getLocation().getX();
		final Double BaseZ = this.sp.getLocation().getZ();
		
		final Integer BorderX = BaseX.intValue() + values.getRadius();
		final Integer BorderZ = BaseZ.intValue() + values.getRadius();
		
		this.curX = BaseX.intValue() - values.getRadius();
		this.curZ = BaseZ.intValue() - values.getRadius();

		Double chance = (double) values.getChance();
		// Chance is clamped to 1..5 so the random step span shrinks from 400 down to 80 blocks on
		// X, and from 100 down to 20 on Z.
		if(chance < 1){chance = 1.0;}
		if(chance > 5){chance = 5.0;}
		
		double fract = 1/chance;
		
		// Example: chance 2 gives fract 0.5, so each X step is 400 plus up to 199 extra blocks,
		// and each Z row step is 100 plus up to 49.
		final Double Xfinal = 400 * fract;
		final Double Zfinal = 100 * fract;
		
		runtime = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable(){
			@Override
			public void run() {
				
				if(numb%1000 == 0){
					try {
						wait(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				// The step is always at least 400 blocks, so chests never sit closer than that
				// along a row.
				Integer Xoffset = ran.nextInt(Xfinal.intValue())+400;
				
				curX = Xoffset + curX;
				if(curX > BorderX && curZ == BorderZ){kill=true;}
				if(!kill){Bukkit.getScheduler().cancelTask(runtime);}
				numb++;
				// Passing the X border starts a new row: Z advances and X restarts from the left
				// edge plus the same offset.
				if(curX > BorderX){
					Integer Zoffset = ran.nextInt(Zfinal.intValue())+100;
					curZ = Zoffset + curZ;
					curX = (BaseX.intValue() - values.getRadius()) + Xoffset;
				}
				// Z is clamped to the border so the last row still lies inside the area.
				if(curZ > BorderZ){
					curZ = BorderZ;
				}	
				curY = world.getHighestBlockYAt(curX, curZ);
				
				curLoc = new Location(world, curX, curY, curZ);
				
				FileMan.addChest(curLoc);
				
				curLoc.getBlock().setType(Material.CHEST);
				 
				Integer amount;
				
				// The random count covers min up to max - 1; a max below min throws and stops this
				// tick with a config error.
				if(!values.getMaxItems().equals(values.getMinItems())){
					try{
						amount = ran.nextInt(values.getMaxItems() - values.getMinItems()) + values.getMinItems();
					}catch(IllegalArgumentException e){
						sp.sendMessage(ChatColor.DARK_RED + "Failed! Check console!");
						plugin.getLogger().severe("The Maximum nuber of Items can't be lower than the Minimum amount of items! Fix configuartion file!");
						e.printStackTrace();
						return;
					}
				}else{amount = values.getMinItems();}
				
				if(amount <= 0){
					sp.sendMessage(ChatColor.DARK_RED + "Please edit config correctly! Amount of items in chests cannot be 0");
					plugin.getLogger().severe("Please edit config correctly! Amount of items in chests cannot be 0");
					return;
				}
				
				if(curLoc.getBlock().getState() instanceof CraftChest){
				CraftChest curChest = (CraftChest)curLoc.getBlock().getState();
				
				curChest.getInventory().clear();
				ArrayList<Integer> slots = new ArrayList<Integer>();
				// A single chest holds 27 slots; each item gets a distinct slot removed from this
				// list, so no slot is filled twice.
				for(Integer tick = 0; tick != 27; tick++){
					slots.add(tick);
				}
				while(amount != 0 && !(slots.size() == 0)){
					ItemStack curItem;
					try{ 
						//Create ItemStack based on data. If there is no datavalue, just set it to 0;
						String rawMat = String.valueOf((Object) values.getItems().get(ran.nextInt(values.getItems().size())));
						short data = 0;
						Integer itemNum = 0;
						if(rawMat.contains(":")){
							String[] str = rawMat.split(":");
							itemNum = Integer.parseInt(str[0]);
							data = Short.parseShort(str[1]);
						}else{
							itemNum = Integer.parseInt(rawMat);
						}
						// Config entries are either "id" or "id:data"; data defaults to 0 when no
						// colon is present.
						curItem = new ItemStack(itemNum,1, data);
					}catch(NullPointerException e){
						sp.sendMessage(ChatColor.DARK_RED+"Please edit config correctly! There aren't any items to put in the chest");
						plugin.getLogger().severe("Please edit config correctly! There aren't any items to put in the chest");
						return;
					}
					Integer slot = slots.get(ran.nextInt(amount));
					curChest.getInventory().setItem(slot, curItem);
					slots.remove(slot);
					amount -= 1;
				}
				curChest.update();
				}
				sp.sendMessage(ChatColor.GREEN+""+numb+" chests created!");
				sp.sendMessage(ChatColor.GREEN+"Finished!");
				plugin.getLogger().info("Finished! Created "+numb+" chests!");
			}
		}, 1l, 1l);
	}
}
