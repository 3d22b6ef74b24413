/*
 * Points each online player's compass once per run: toward the nearest stored chest in the
 * player's world, or, when that world has none, at one of four fixed corner points chosen by a
 * shared tick counter. The counter advances once per run, not per player, so all chestless players
 * share a corner in a run and repeated runs cycle through the four.
 */
package net.cytevo.justinian.util;

import net.cytevo.justinian.Files.FileManager;
import net.cytevo.justinian.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Pointer implements Runnable{

	FileManager FileMan;
	/**
	 * Cycles 1 to 4: incremented after each run and reset from 5 to 1 at the start of the next, so
	 * a run with tick 4 targets the fourth corner, leaves 5, and the following run starts at 1.
	 */
	private volatile Integer tick = 1;
	
	public Pointer(Main plugin) {
		this.FileMan = plugin.getFileMan();
	}
	
	@Override
	public void run() {
		if (tick == 5) {
			tick = 1;
		}
		for (Player p : Bukkit.getOnlinePlayers()) {
                    World w = p.getWorld();
                    if (this.FileMan.listChests(w) != null && !this.FileMan.listChests(w).isEmpty()) {
                                // A linear scan keeps the smallest distance from the player,
                                // starting from the first entry, so on a tie the earlier list
                                // entry wins.
                                Double closest = this.FileMan.listChests(w).get(0).distance(p.getLocation());
                                Location curLoc = this.FileMan.listChests(w).get(0);
                                for (Location loc : this.FileMan.listChests(w)) {
                                    Double dist = p.getLocation().distance(loc);
                                    if (dist < closest) {
                                            closest = dist;
                                            curLoc = loc;
                                                                  }
                                                         }
                                p.setCompassTarget(curLoc);
                    } else {
                        // No chests in this world: spin the compass through four corner points
                        Location l1 = new Location(w, 500., 0., 500.);
                        Location l2 = new Location(w, -500., 0., 500.);
                        Location l3 = new Location(w, -500., 0., -500.);
                        Location l4 = new Location(w, 500., 0., -500.);
                        if (tick == 1) {
                            p.setCompassTarget(l1);
                                        }
                        if (tick == 2) {
                            p.setCompassTarget(l2);
                                            }
                        if (tick == 3) {
                            p.setCompassTarget(l3);
                                            }
                        if (tick == 4) {
                            p.setCompassTarget(l4);
                        }
                    }
		}
	tick++;	
	}

}
