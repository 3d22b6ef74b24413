// Stand-in for the Minecraft server's Bukkit API: an online player, who keeps the messages sent to
// it (the server prints them too), and what it holds.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {
    private final List<String> messages = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();
    private boolean op;
    private Location location;
    private Location compassTarget;
    private String displayName;
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public Player(String name, Location location) {
        super(name);
        this.location = location;
        this.displayName = name;
    }

    public Player getPlayer() {
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    /** AIR when the hand is empty. */
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        this.itemInHand = item;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void sendMessage(String message) {
        // Unlike Bukkit, which sends the text to the player's client, this stub keeps each message
        // in a list and prints it with colour codes stripped.
        messages.add(message);
        System.out.println("[to " + getName() + "] " + net.md_5.bungee.api.ChatColor.stripColor(message));
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /** An op has every permission. */
    public boolean hasPermission(String permission) {
        // Bukkit gives ops only the permissions whose default allows ops, so a permission declared
        // with default false is still denied to an op; this stub grants an op everything.
        return op || permissions.contains(permission);
    }

    public Location getCompassTarget() {
        return compassTarget;
    }

    public void setCompassTarget(Location target) {
        this.compassTarget = target;
    }
}
