// The stand-in Minecraft server's start: run in a server folder, it loads every plugins/*.jar, makes
// world "world" and one online op player at its spawn, enables the plug-ins and ticks 20 times a
// second. A line that starts with / is typed by that player, any other line at the console; "stop"
// or the end of input disables the plug-ins and exits.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        World world = new World("world");
        Bukkit.getWorlds().add(world);
        Player player = new Player("Player", world.getSpawnLocation());
        player.setOp(true);
        Bukkit.getOnlinePlayers().add(player);
        loadPlugins();
        CommandSender console = message -> System.out.println("[to console] " + net.md_5.bungee.api.ChatColor.stripColor(message));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line.trim());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("Ready: /command as " + player.getName() + ", command at the console, stop to quit.");
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.equals("stop")) {
                    stop();
                    return;
                }
                try {
                    if (line.startsWith("/")) {
                        Bukkit.dispatchCommand(player, line.substring(1));
                    } else if (!line.isEmpty()) {
                        Bukkit.dispatchCommand(console, line);
                    }
                } catch (RuntimeException e) {
                    System.out.println("An internal error occurred while running " + line);
                    e.printStackTrace();
                }
            }
            Bukkit.getScheduler().tick();
            Thread.sleep(50);
        }
    }

    /** Loads every plugins/*.jar and enables it. */
    static void loadPlugins() throws Exception {
        PluginManager manager = Bukkit.getPluginManager();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            manager.loadPlugin(jar);
        }
        for (JavaPlugin plugin : manager.getPlugins()) {
            manager.enablePlugin(plugin);
        }
    }

    private static void stop() {
        for (JavaPlugin plugin : Bukkit.getPluginManager().getPlugins()) {
            Bukkit.getPluginManager().disablePlugin(plugin);
        }
        System.out.println("Stopped.");
    }
}
