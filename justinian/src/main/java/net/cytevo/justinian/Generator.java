package net.cytevo.justinian;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import net.cytevo.justinian.Files.FileManager;
import net.cytevo.justinian.Files.ValueSet;
import net.cytevo.justinian.util.Pair;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_10_R1.block.CraftChest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Places randomly filled chests across a square area around a player, after a countdown, one chest
 * per server tick; or, for any other sender, a random number of chests between two corners (or
 * around spawn) in one go.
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
	private CommandSender sender;
	private Location min, max;
	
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
	
	public Generator(World world, CommandSender sender, Main plugin, Location min, Location max){
		this.FileMan = plugin.getFileMan();
		this.world = world;
		values = FileMan.getConfigValues();
		this.sender = sender;
		this.max = max;
		this.min = min;
		sender.sendMessage("Conversion initializing...");
		sender.sendMessage("This is irreversable, BACKUP YOUR WORLD!");
		sender.sendMessage("If there are any mistakes please STOP the server NOW!");
		sender.sendMessage("Conversion starting in 15 seconds!");
		// Bukkit ticks run at 20 per second, so 300 ticks gives the 15 second warning and the
		// inner 60 ticks adds 3 more before generation runs on the main thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				sender.sendMessage("Conversion starting! DO NOT STOP THE SERVER!!!  Tis too late to turn back!");
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@Override
					public void run() {
						sender.sendMessage("Loading config settings!");
						sender.sendMessage("Generating random numbers!");
						if(initializeArea()){
							sender.sendMessage(ChatColor.GREEN + "Process completed sucessfully!");
						} else {
							sender.sendMessage(ChatColor.DARK_RED + "An error occured! Please check previous messsages");
						}
					}
				}, 60L);
			}
		}, 300L);
	}
	private Boolean initializeArea(){
		Random ran = new Random();
		Location minLoc, maxLoc;
		// Without both corners the area is a square of radius blocks on each side of spawn.
		if(min == null || max == null){
			sender.sendMessage("No location defined so defaulting to world spawn!");
			//Get the minimum x
			Integer minX = world.getSpawnLocation().getBlockX() - values.getRadius();
			//Get minimum z
			Integer minZ = world.getSpawnLocation().getBlockZ() - values.getRadius();
			//Get the highest block at those cords
			Integer minY = world.getHighestBlockYAt(minX, minZ);
			//Create a location from those points
			minLoc = new Location(world, minX, minY, minZ);

			//Do the same thing but for maximum points rather than minimums
			Integer maxX = world.getSpawnLocation().getBlockX() + values.getRadius();

			Integer maxZ = world.getSpawnLocation().getBlockZ() + values.getRadius();

			Integer maxY = world.getHighestBlockYAt(maxX, maxZ);

			maxLoc = new Location(world, maxX, maxY, maxZ);
		} else {
			minLoc = min;
			maxLoc = max;
		}

		Integer baseX = minLoc.getBlockX();
		Integer baseZ = minLoc.getBlockZ();

		ArrayList<Pair> locs;
		//Get the chance of chest generation
		Integer chance = values.getChance();
		//Get the min number of chests to generate
		Integer minChests = values.getMinChests();
		//Get the maximum number of chests to generate
		Integer maxChests = values.getMaxChests();
		//If the difference between the min and max is 0 or negative we've got problems
		if((maxChests - minChests) <= 0){
			sender.sendMessage("Config misconfigured! Please set valid min and max chests");
			return false;
		}
		//Generate the number of chests to add
		Integer numChests = (ran.nextInt(maxChests - minChests) + minChests);
		//If the chance is 0 block the code breaking
		if(chance < 1){
			chance = 1;
		}
		if(chance > 5){
			chance = 5;
		}
		// Chance 1 to 5 shrinks chestRad from 400-1199 blocks down to a fifth of that.
		Double fract = 1.0 / chance;
		Integer chestRad = (int) ((ran.nextInt(800) + 400) * fract);
		//Populate the locations with the locations from steadily increasing the x until it reaches max Loc then reset to base and increase z by one
		locs = new ArrayList<>();
		// Walks every column from the min corner to the max corner row by row, so minLoc must not
		// exceed maxLoc on x or z or the loop never hits the exit point.
		for(Integer x = baseX, z = baseZ; true; ){
			//Add location
			locs.add(new Pair(x, z));
			if(!(x.equals(maxLoc.getBlockX()) && z.equals(maxLoc.getBlockZ()))) {
				//Increase x and z
				if (x.equals(maxLoc.getBlockX())) {
					//Reset x and increase z
					z++;
					x = baseX;
					continue;
				}
				x++;
			} else {
				break;
			}
		}
		while(numChests > 0){
			//Get location of new chest
			Pair curPair = locs.get(ran.nextInt(locs.size()));
			Integer curX = curPair.getX();
			Integer curZ = curPair.getZ();
			// The chest goes at the highest block Y, the same height used for the default corners.
			Integer curY = world.getHighestBlockYAt(curX, curZ);
			Location curLoc = new Location(world, curX, curY, curZ);
			//Remove locations outside chestRad of the new chest
			Iterator<Pair> it = locs.iterator();
			while(it.hasNext()){
				Pair p = it.next();
				Integer minXRad = curX - chestRad;
				Integer maxXRad = curX + chestRad;
				Integer minZRad = curZ - chestRad;
				Integer maxZRad = curZ + chestRad;
				// A location is kept if its x or its z lies within chestRad of the chest, so the
				// remaining area is a cross shape rather than a square.
				if(!(((p.getX() <= maxXRad) && (p.getX() >= minXRad)) || (p.getZ() <= maxZRad) && (p.getZ() >= minZRad))){
					it.remove();
				}
			}
			curLoc.getBlock().setType(Material.CHEST);

			// Same exclusive bound as the chest count, so maxItems is never reached; max-items equal
			// to min-items gives min-items, as the player's generation does.
			Integer amount = values.getMaxItems().equals(values.getMinItems()) ? values.getMinItems()
					: ran.nextInt(values.getMaxItems() - values.getMinItems()) + values.getMinItems();
			if(amount <= 0){
				sender.sendMessage("Please edit config correctly! Amount of items in chests cannot be 0");
				return false;
			}
			// The block state is only filled if the placed block really became a chest.
			if (curLoc.getBlock().getState() instanceof CraftChest) {
				CraftChest curChest = (CraftChest) curLoc.getBlock().getState();
				curChest.getInventory().clear();
				//Generate list of free slots
				ArrayList<Integer> slots = new ArrayList<>();
				// Slots 0 to 26 cover a single chest's 27 slots, and each is used at most once.
				for(Integer slot = 0; slot != 27; slot++){
					slots.add(slot);
				}
				//Iterate loop until none left
				while((amount != 0) && (slots.size() != 0)){
					ItemStack curItem;
					try {
						// A missing items list throws a NullPointerException, an empty one an
						// IllegalArgumentException from nextInt.
						curItem = new ItemStack(values.getItems().get(ran.nextInt(values.getItems().size())));
					}catch (NullPointerException | IllegalArgumentException e){
						sender.sendMessage("Please edit config correctly! There aren't any items to put in the chest");
						return false;
					}
					Integer slot = slots.get(ran.nextInt(slots.size()));
					curChest.getInventory().setItem(slot, curItem);
					// slot is an Integer object, so this removes by value, not by index.
					slots.remove(slot);
					amount--;
				}
				// Writes the filled inventory back to the block in the world.
				curChest.update();
			}

			numChests--;
		}
		sender.sendMessage("Chests created!");
		return true;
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
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				// The step is always at least 400 blocks, so chests never sit closer than that
				// along a row.
				Integer Xoffset = ran.nextInt(Xfinal.intValue())+400;
				
				curX = Xoffset + curX;
				if(curX > BorderX && curZ == BorderZ){kill=true;}
				if(kill){Bukkit.getScheduler().cancelTask(runtime);}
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
				for(Integer slot = 0; slot != 27; slot++){
					slots.add(slot);
				}
				while(amount != 0 && !(slots.size() == 0)){
					ItemStack curItem;
					try{ 
						//Create ItemStack based on data. If there is no datavalue, just set it to 0;
						String rawMat = String.valueOf(values.getItems().get(ran.nextInt(values.getItems().size())));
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
					}catch(NullPointerException | IllegalArgumentException e){
						sp.sendMessage(ChatColor.DARK_RED+"Please edit config correctly! There aren't any items to put in the chest");
						plugin.getLogger().severe("Please edit config correctly! There aren't any items to put in the chest");
						return;
					}
					Integer slot = slots.get(ran.nextInt(slots.size()));
					curChest.getInventory().setItem(slot, curItem);
					slots.remove(slot);
					amount -= 1;
				}
				curChest.update();
				}
				if(kill){
				sp.sendMessage(ChatColor.GREEN+""+numb+" chests created!");
				sp.sendMessage(ChatColor.GREEN+"Finished!");
				plugin.getLogger().info("Finished! Created "+numb+" chests!");
				}
			}
		}, 1l, 1l);
	}
}
