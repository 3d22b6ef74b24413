/*
 * JUnit tests that load the loot-chest plug-in from ../classes and drive it from outside. They
 * dispatch its lc- commands as an op player, or as a console that collects its messages in a list,
 * and advance the scheduler tick by tick. Then they check the chest blocks in the world, the chest
 * records from getFileMan(), the messages sent and the LootChests log. Each test starts with no
 * plugins folder, a single world named world and one player at its spawn. A test that wants its
 * own Config.yml writes it before enabling the plug-in.
 */
package net.cytevo.justinian;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The loot-chest plug-in as the stand-in server loads it from its classes folder. */
class LootChestsTest {
    /**
     * Materials of the ids that the written configs list; items() fails on any other item in a
     * chest it checks, even under the bundled config.
     */
    private static final List<Material> CONFIG_ITEMS = Arrays.asList(Material.DIAMOND, Material.IRON_INGOT,
            Material.GOLD_INGOT, Material.BREAD, Material.GOLDEN_APPLE, Material.COOKIE);
    /**
     * Tests pass console::add as the sender, so each message sent to the console lands here in
     * order.
     */
    private final List<String> console = new ArrayList<>();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Output is buffered until flushed, which is why logged() flushes before reading.
     */
    private final StreamHandler logHandler = new StreamHandler(log, new SimpleFormatter());
    private World world;
    private Player player;
    private JavaPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        // Drops any Config.yml or chest data an earlier test left, so enabling copies the bundled
        // config again.
        delete(new File("plugins"));
        // These lists are static and outlive a test, so they are emptied first.
        Bukkit.getWorlds().clear();
        Bukkit.getOnlinePlayers().clear();
        world = new World("world");
        Bukkit.getWorlds().add(world);
        player = new Player("Steve", world.getSpawnLocation());
        player.setOp(true);
        Bukkit.getOnlinePlayers().add(player);
        Logger.getLogger("LootChests").addHandler(logHandler);
        // Loads without enabling, which leaves room to write Config.yml first.
        plugin = Bukkit.getPluginManager().loadPlugin(new File("../classes"));
    }

    @AfterEach
    void stop() {
        // Dispatch skips disabled plug-ins, so this instance cannot answer the next test's
        // commands.
        Bukkit.getPluginManager().disablePlugin(plugin);
        Logger.getLogger("LootChests").removeHandler(logHandler);
    }

    @Test
    void enablingCopiesTheConfigAndRegistersTheCommands() {
        Bukkit.getPluginManager().enablePlugin(plugin);

        assertTrue(new File("plugins/LootChests/Config.yml").isFile());
        for (String command : new String[] {"lc-create", "lc-reload", "lc-list", "lc-remove"}) {
            assertNotNull(plugin.getCommand(command).getExecutor(), command);
        }
        assertTrue(logged("Initialized!"));
    }

    @Test
    void playerCreateFillsTheAreaAroundThePlayerAndRecordsEachChest() throws IOException {
        // more items than a chest has slots: every chest ends full
        config("min-items: 30\nmax-items: 31\nchance: 1\nradius: 400\nitems: [264, 265, 266, 297, 322, 357]\n");
        Bukkit.getPluginManager().enablePlugin(plugin);

        Bukkit.dispatchCommand(player, "lc-create");
        // 16 * 20 + 60 is 380 ticks, by which the countdown message must have come.
        tick(16 * 20 + 60);
        assertTrue(sent(player).contains("Conversion starting in 5 seconds!"));
        tick(200);
        // The records are taken midway, so the check after 200 more ticks shows that no chest was
        // added.
        List<Location> chests = main().getFileMan().listChests(world);
        tick(200);

        assertEquals(1, Collections.frequency(Arrays.asList(sent(player).split("\n")), "Finished!"));
        assertTrue(chests.size() > 2, "chests: " + chests);
        assertEquals(chests, main().getFileMan().listChests(world), "generation goes on after the area is filled");
        for (Location chest : chests) {
            // Each chest lies within 400 of the player at spawn (0, 0) on both axes.
            assertTrue(Math.abs(chest.getBlockX()) <= 400 && Math.abs(chest.getBlockZ()) <= 400, chest.toString());
            assertEquals(27, items(chest.getBlock()).size());
        }
    }

    @Test
    void consoleCreatePlacesChestsBetweenTheCorners() {
        Bukkit.getPluginManager().enablePlugin(plugin);

        // There are five words after the command, so Create reads minX -20, minZ -20, maxX 20,
        // maxZ 20.
        Bukkit.dispatchCommand(console::add, "lc-create world -20 -20 20 20");
        // Completion must land on exactly tick 360: not after 359 ticks, but after one more.
        tick(359);
        assertFalse(sent(console).contains("Process completed"));
        tick(1);

        assertTrue(sent(console).contains("Process completed sucessfully!"), sent(console));
        List<Block> chests = chests(-20, 20);
        // No config is written here, so these ranges hold under the bundled Config.yml.
        assertTrue(chests.size() >= 3 && chests.size() < 8, "chests: " + chests.size());
        for (Block chest : chests) {
            List<ItemStack> items = items(chest);
            assertTrue(items.size() >= 2 && items.size() < 6, "items: " + items.size());
        }
        // The wider square from -40 to 40 holds no more chests, so none lies outside the corners.
        assertEquals(chests.size(), chests(-40, 40).size());
    }

    @Test
    void consoleCreateWithoutCornersUsesTheAreaAroundSpawn() throws IOException {
        config("min-items: 2\nmax-items: 2\nmin-chests: 6\nmax-chests: 7\nchance: 2\nradius: 20\nitems: [264]\n");
        Bukkit.getPluginManager().enablePlugin(plugin);

        // The upper-case name still matches, as Create compares names with equalsIgnoreCase; with
        // no corners given, both corners stay null.
        Bukkit.dispatchCommand(console::add, "lc-create WORLD");
        tick(360);

        assertTrue(sent(console).contains("No location defined so defaulting to world spawn!"));
        assertTrue(sent(console).contains("Process completed sucessfully!"));
        List<Block> chests = chests(-20, 20);
        assertEquals(6, chests.size());
        assertEquals(chests.size(), chests(-30, 30).size());
        for (Block chest : chests) {
            assertEquals(2, items(chest).size());
        }
        List<Location> columns = new ArrayList<>();
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) {
                // A height above 64 means some block was set above the ground in that column.
                if (world.getHighestBlockYAt(x, z) > World.GROUND + 1) {
                    columns.add(new Location(world, x, 0, z));
                }
            }
        }
        // For each used column, some other used column must differ from it in both x and z.
        for (Location column : columns) {
            assertFalse(columns.stream().allMatch(other -> other.getBlockX() == column.getBlockX() || other.getBlockZ() == column.getBlockZ()),
                    "chance 2 keeps more than the first chest's row and column");
        }
    }

    @Test
    void consoleCreateRefusesABadConfigAndBadArguments() throws IOException {
        // Five chests in radius 3 is a config the plug-in must refuse, placing nothing.
        config("min-items: 1\nmax-items: 2\nmin-chests: 5\nmax-chests: 5\nchance: 1\nradius: 3\nitems: [264]\n");
        Bukkit.getPluginManager().enablePlugin(plugin);

        Bukkit.dispatchCommand(console::add, "lc-create world");
        tick(360);
        assertTrue(sent(console).contains("Config misconfigured!"));
        assertTrue(sent(console).contains("An error occured!"));
        assertTrue(chests(-3, 3).isEmpty());

        console.clear();
        Bukkit.dispatchCommand(console::add, "lc-create nowhere");
        // Create reports the unknown world and returns false, so dispatch adds the usage with
        // <command> replaced by the label.
        assertEquals(Arrays.asList("Must supply a valid world name!", "/lc-create [world [minX minZ maxX maxZ]]"), console);
        console.clear();
        Bukkit.dispatchCommand(console::add, "lc-create");
        // With no arguments Create returns false without a message of its own, so only the usage
        // comes.
        assertEquals(Arrays.asList("/lc-create [world [minX minZ maxX maxZ]]"), console);
    }

    @Test
    void listSendsTheStoredLocations() {
        Bukkit.getPluginManager().enablePlugin(plugin);
        Location near = new Location(world, 10, 64, 10);
        Location far = new Location(world, -300, 64, 200);
        // These chests are recorded with no block placed; listing must give them in the order they
        // were added.
        main().getFileMan().addChest(near);
        main().getFileMan().addChest(far);

        Bukkit.dispatchCommand(player, "lc-list");
        Bukkit.dispatchCommand(console::add, "lc-list world");

        for (String sent : new String[] {sent(player), sent(console)}) {
            assertTrue(sent.startsWith(near + "\n" + far + "\n"), sent);
            assertTrue(sent.contains("All locations can be found in the Data folder"));
        }
    }

    @Test
    void listAndRemoveReportAWorldWithoutChestsAndAnUnknownWorld() {
        Bukkit.getPluginManager().enablePlugin(plugin);
        List<String> empty = Arrays.asList("There are no Loot Chests in this world!", "/lc-list [world]");

        // no data file yet, then a data file whose list is empty
        Bukkit.dispatchCommand(console::add, "lc-list world");
        assertEquals(empty, console);
        // Adding and then removing one chest leaves a data file with an empty list.
        main().getFileMan().addChest(new Location(world, 1, 64, 1));
        main().getFileMan().remChest(new Location(world, 1, 64, 1));
        console.clear();
        Bukkit.dispatchCommand(console::add, "lc-list world");
        assertEquals(empty, console);
        Bukkit.dispatchCommand(player, "lc-remove");
        assertEquals(Arrays.asList("There are no Loot Chests in this world!", "/lc-remove [world]"), player.getMessages());

        console.clear();
        Bukkit.dispatchCommand(console::add, "lc-list nowhere");
        Bukkit.dispatchCommand(console::add, "lc-remove nowhere");
        assertEquals(Arrays.asList("Must supply a valid world name!", "/lc-list [world]",
                "Must supply a valid world name!", "/lc-remove [world]"), console);
    }

    @Test
    void removeEmptiesEveryStoredChestAndTheDataFile() {
        Bukkit.getPluginManager().enablePlugin(plugin);
        // Three chests are placed and removed twice, once for each kind of sender; the first pass
        // must leave no records behind for the second.
        for (String remove : new String[] {"player", "console"}) {
            List<Block> placed = new ArrayList<>();
            for (int x = 0; x < 3; x++) {
                Location loc = new Location(world, x * 50, 64, 7);
                loc.getBlock().setType(Material.CHEST);
                loc.getBlock().getInventory().setItem(4, new ItemStack(264));
                main().getFileMan().addChest(loc);
                placed.add(loc.getBlock());
            }

            if (remove.equals("player")) {
                Bukkit.dispatchCommand(player, "lc-remove");
            } else {
                Bukkit.dispatchCommand(console::add, "lc-remove world");
            }

            assertTrue(sent(remove.equals("player") ? player.getMessages() : console).endsWith("All locations removed!"));
            for (Block block : placed) {
                // Setting a block to AIR drops its inventory, so getInventory gives null.
                assertEquals(Material.AIR, block.getType());
                assertNull(block.getInventory());
            }
            assertTrue(main().getFileMan().listChests(world).isEmpty());
        }
    }

    @Test
    void reloadRestartsThePluginAndRereadsTheConfig() throws IOException {
        Bukkit.getPluginManager().enablePlugin(plugin);
        // Starts a countdown for the reload to cancel.
        Bukkit.dispatchCommand(player, "lc-create");
        // Written after enabling, so radius 7 can only come from the reload rereading the file.
        config("radius: 7\n");
        Player other = new Player("Alex", world.getSpawnLocation());
        Bukkit.getOnlinePlayers().add(other);

        Bukkit.dispatchCommand(player, "lc-reload");

        assertTrue(logged("Reloaded!"));
        assertTrue(sent(player).endsWith("Loot Chests reloaded!"));
        assertTrue(other.getMessages().isEmpty(), "only those with lc.reload are told");
        assertEquals(7, (int) main().getFileMan().getConfigValues().getRadius());
        // 400 ticks, which is past the 380 by which the first test already saw its countdown
        // message.
        tick(20 * 20);
        assertFalse(sent(player).contains("Conversion starting!"), "the countdown is cancelled");
        // No tick ran before the reload, so any target now comes from the compass task running
        // after it.
        assertNotNull(player.getCompassTarget(), "the compass task runs again");
    }

    @Test
    void compassPointsAtTheNearestChestOrTurnsThroughTheCorners() {
        Bukkit.getPluginManager().enablePlugin(plugin);

        List<Location> targets = new ArrayList<>();
        // With no chests stored, reads taken 10 ticks apart see the target step round the four
        // corners at 500 and come back to the first.
        for (int run = 0; run < 5; run++) {
            tick(10);
            targets.add(player.getCompassTarget());
        }
        assertEquals(Arrays.asList(new Location(world, 500, 0, 500), new Location(world, -500, 0, 500),
                new Location(world, -500, 0, -500), new Location(world, 500, 0, -500), new Location(world, 500, 0, 500)), targets);

        Location far = new Location(world, 300, 64, 300);
        Location near = new Location(world, -20, 64, 30);
        main().getFileMan().addChest(far);
        main().getFileMan().addChest(near);
        // From the player at (0, 64, 0), near is the square root of 400 + 900, about 36 blocks
        // away, and far is about 424 away, so near wins.
        tick(10);
        assertEquals(near, player.getCompassTarget());
    }

    private boolean logged(String message) {
        logHandler.flush();
        return log.toString().contains(message);
    }

    private Main main() {
        return (Main) plugin;
    }

    private void config(String text) throws IOException {
        File file = new File("plugins/LootChests/Config.yml");
        // start() deleted the plugins folder, so the folders are made first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Bukkit.getScheduler().tick();
        }
    }

    private static String sent(List<String> messages) {
        // Strips color codes so that messages compare as plain text, one per line.
        return net.md_5.bungee.api.ChatColor.stripColor(String.join("\n", messages));
    }

    private static String sent(Player player) {
        return sent(player.getMessages());
    }

    /** The chest blocks standing in the square from..to on x and z. */
    private List<Block> chests(int from, int to) {
        List<Block> chests = new ArrayList<>();
        for (int x = from; x <= to; x++) {
            for (int z = from; z <= to; z++) {
                // Scans from just above the ground up to the column's first free height, so a
                // chest at any height above the ground counts.
                for (int y = World.GROUND + 1; y < world.getHighestBlockYAt(x, z); y++) {
                    if (world.getBlockAt(x, y, z).getType() == Material.CHEST) {
                        chests.add(world.getBlockAt(x, y, z));
                    }
                }
            }
        }
        return chests;
    }

    private static List<ItemStack> items(Block chest) {
        List<ItemStack> items = new ArrayList<>();
        // Only filled slots are kept, so a full 27-slot chest gives 27.
        for (int slot = 0; slot < chest.getInventory().getSize(); slot++) {
            ItemStack item = chest.getInventory().getItem(slot);
            if (item != null) {
                assertTrue(CONFIG_ITEMS.contains(item.getType()), item.getType().name());
                items.add(item);
            }
        }
        return items;
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion;
        // delete then removes the path itself.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
