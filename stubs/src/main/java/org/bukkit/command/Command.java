// Stand-in for the Minecraft server's Bukkit API: a command.
package org.bukkit.command;

public class Command {
}
