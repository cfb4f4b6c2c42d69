/*
 * Runs a console command when redstone power reaches a block, using the command stored for the
 * block directly beneath it, keyed by world and coordinates.
 */
package org.black_ixx.blockCommand.events;

import org.black_ixx.blockCommand.BlockCommand;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;

public class RedstoneEvent implements Listener {

	private BlockCommand plugin;
	public RedstoneEvent(BlockCommand plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onRedstone(BlockRedstoneEvent e) {
		if (e.getNewCurrent() == 0) {return;}
		Block rB = e.getBlock();
		Location loc = rB.getLocation();
		// Moving down one block means a powered block at y=64 triggers the command stored for
		// y=63.
		loc.setY(loc.getY() - 1);
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		World w = loc.getWorld();
		String rString = "BlockCommand.Redstone.Cmd." + w + "." + x + "." + y + "." + z + ".Text";
		if (plugin.getConfig().getString(rString) != null) {
			// There is no %player% substitution here, because no player is tied to a redstone
			// change.
			Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), plugin.getConfig().getString(rString));
		}
	}
	
}
