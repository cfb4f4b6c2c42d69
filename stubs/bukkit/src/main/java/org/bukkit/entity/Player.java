// Stand-in for the Bukkit server API (stubs/bukkit): a plain host, not the real server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** A player of the console host; every player is an op, so has every permission, until deopped; a granted permission stays. */
public class Player implements CommandSender {
	private final String name;
	private Location location;
	private boolean op = true;
	private final Set<String> granted = new HashSet<>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return op || granted.contains(permission);
	}

	public void grant(String permission) {
		granted.add(permission);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** A new copy each call, so a caller may change it freely. */
	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}
}
