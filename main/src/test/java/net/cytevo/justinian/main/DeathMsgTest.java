/*
 * JUnit tests that load and enable the death-message plug-in once for the whole class, after
 * deleting its Config.yml so that the bundled file is copied in. Each case builds a
 * PlayerDeathEvent whose message starts as "<name> died", with the victim carrying its last damage
 * event. It fires the event through the plug-in manager and compares the resulting message with
 * the expected text, & codes translated. The cases cover a player killer, a mob hitting or
 * shooting, a cause without an entity, and deaths the plug-in leaves alone.
 */
package net.cytevo.justinian.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The death-message plug-in as the stand-in server loads it from its classes folder. */
class DeathMsgTest {
    /**
     * Static because the plug-in is enabled once in a static method, so the banner logged there
     * can be read by any test.
     */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static final StreamHandler logHandler = new StreamHandler(log, new SimpleFormatter());
    private static World world;

    @BeforeAll
    static void enable() throws Exception {
        new File("plugins/DeathMsg/Config.yml").delete();
        world = new World("world");
        Bukkit.getWorlds().add(world);
        Logger.getLogger("DeathMsg").addHandler(logHandler);
        JavaPlugin plugin = Bukkit.getPluginManager().loadPlugin(new File("../classes"));
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    @Test
    void enablingLogsTheBannerAndReadsTheBundledConfig() {
        logHandler.flush();
        assertTrue(log.toString().contains("Death-Msg by ExampleAuthor"));
        assertTrue(new File("plugins/DeathMsg/Config.yml").isFile());
        assertEquals("&c%vic% &7%reason%", Core.fileManager.getperMsg());
    }

    @Test
    void aPlayerKilledByAPlayerGetsTheWeaponAndItsEnchantments() {
        Player killer = player("Alex");
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        // The & codes in the name carry into the message, after the &e the template puts before
        // the weapon.
        sword.getItemMeta().setDisplayName("&6Excalibur");
        sword.addEnchantment(new Enchantment("DAMAGE_ALL"), 5);
        sword.addEnchantment(new Enchantment("FIRE_ASPECT"), 2);
        killer.setItemInHand(sword);
        // The killer's 17.5 health shows as 17.5 in the text; a fresh player shows 20.0.
        killer.setHealth(17.5);

        // Enchantment names come out in lower case and comma-separated.
        assertEquals(color("&cSteve &7was slain by &cAlex &7with &e&6Excalibur &7(damage_all, fire_aspect), who had &c17.5 &7health left"),
                deathBy(killer));
    }

    @Test
    void aKillerWithAnEmptyHandOrAnUnnamedItemWithoutEnchantments() {
        Player killer = player("Alex");
        assertEquals(color("&cSteve &7was slain by &cAlex &7with &ehand &7(no enchantments), who had &c20.0 &7health left"), deathBy(killer));

        killer.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        // An unnamed item is shown by its material in lower case, with the underscore turned into
        // a space.
        assertTrue(deathBy(killer).contains("with " + color("&ediamond sword &7(no enchantments)")));
    }

    @Test
    void aPlayerKilledByAMobInMeleeOrByASkeletonsArrow() {
        Zombie zombie = new Zombie();
        zombie.setHealth(4);
        assertEquals(color("&cBob &7was killed by &cZombie &7with &c4.0 &7health left"),
                death(player("Bob"), new EntityDamageByEntityEvent(zombie, DamageCause.ENTITY_ATTACK)));

        Skeleton skeleton = new Skeleton();
        skeleton.setCustomName("Bony");
        // For an arrow, the named mob is the projectile's shooter, shown by its custom name.
        assertEquals(color("&cBob &7was killed by &cBony &7with &c20.0 &7health left"),
                death(player("Bob"), new EntityDamageByEntityEvent(new Projectile("Arrow", skeleton), DamageCause.PROJECTILE)));
    }

    @Test
    void aMobWithoutTextOrAPlayerDamagerKeepsTheDefault() {
        Entity potion = new Projectile("Potion", new Witch());
        // A witch's potion and a player hitting without being set as killer both leave the message
        // untouched.
        assertEquals("Bob died", death(player("Bob"), new EntityDamageByEntityEvent(potion, DamageCause.PROJECTILE)));
        assertEquals("Bob died", death(player("Bob"), new EntityDamageByEntityEvent(player("Alex"), DamageCause.ENTITY_ATTACK)));
    }

    @Test
    void aDeathWithoutAnEntityGetsItsReason() {
        assertEquals(color("&cDave &7fell"), death(player("Dave"), new EntityDamageEvent(DamageCause.FALL)));
        assertEquals("Dave died", death(player("Dave"), new EntityDamageEvent(DamageCause.CONTACT)), "a cause with no text");
        // A null last damage cause must not break the handler; the default message stays.
        assertEquals("Dave died", death(player("Dave"), null), "no damage recorded");
    }

    private static Player player(String name) {
        return new Player(name, world.getSpawnLocation());
    }

    private static String deathBy(Player killer) {
        Player victim = player("Steve");
        // Setting the killer is what makes this a player kill; a player damager alone keeps the
        // default, as the other test shows.
        victim.setKiller(killer);
        return death(victim, new EntityDamageByEntityEvent(killer, DamageCause.ENTITY_ATTACK));
    }

    /** Fires the victim's death as the server does and returns the message it ends with. */
    private static String death(Player victim, EntityDamageEvent lastDamage) {
        victim.setLastDamageCause(lastDamage);
        // This default text is what the test gets back when the plug-in leaves the death alone.
        PlayerDeathEvent event = new PlayerDeathEvent(victim, victim.getName() + " died");
        Bukkit.getPluginManager().callEvent(event);
        return event.getDeathMessage();
    }

    private static String color(String text) {
        // Turns & codes into the section-sign codes the plug-in's output is expected to carry.
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
