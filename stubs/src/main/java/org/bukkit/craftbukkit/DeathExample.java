// The stand-in Minecraft server's part for deaths: run in a server folder, it loads
// plugins/DeathMsg.jar as the console does, enables it, stages four deaths and prints the death
// message that the plug-in writes for each.
package org.bukkit.craftbukkit;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class DeathExample {

    private DeathExample() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        World world = new World("world");
        Bukkit.getWorlds().add(world);
        JavaPlugin plugin = Bukkit.getPluginManager().loadPlugin(new File("plugins/DeathMsg.jar"));
        Bukkit.getPluginManager().enablePlugin(plugin);
        Location spawn = world.getSpawnLocation();

        Player killer = new Player("Alex", spawn);
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        // In Bukkit, getItemMeta returns a copy, so the name reaches the stack only through
        // setItemMeta; this stub's stack hands out its own meta, so the name set here sticks
        // without that call.
        sword.getItemMeta().setDisplayName("&6Excalibur");
        sword.addEnchantment(new Enchantment("DAMAGE_ALL"), 5);
        sword.addEnchantment(new Enchantment("FIRE_ASPECT"), 2);
        killer.setItemInHand(sword);
        killer.setHealth(17.5);
        Player steve = new Player("Steve", spawn);
        steve.setKiller(killer);
        steve.setLastDamageCause(new EntityDamageByEntityEvent(killer, DamageCause.ENTITY_ATTACK));
        die(steve);

        Zombie zombie = new Zombie();
        zombie.setHealth(4);
        Player bob = new Player("Bob", spawn);
        bob.setLastDamageCause(new EntityDamageByEntityEvent(zombie, DamageCause.ENTITY_ATTACK));
        die(bob);

        Skeleton skeleton = new Skeleton();
        skeleton.setCustomName("Bony");
        Player carl = new Player("Carl", spawn);
        carl.setLastDamageCause(new EntityDamageByEntityEvent(new Projectile("Arrow", skeleton), DamageCause.PROJECTILE));
        die(carl);

        Player dave = new Player("Dave", spawn);
        dave.setLastDamageCause(new EntityDamageEvent(DamageCause.FALL));
        die(dave);
    }

    /** Fires the player's death as the server does and prints the message it ends with. */
    private static void die(Player player) {
        PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
        Bukkit.getPluginManager().callEvent(event);
        System.out.println(player.getName() + ": " + event.getDeathMessage());
    }
}
