/*
 * Runs a stored console command when redstone powers the block directly above a registered
 * position, keyed by world name and block coordinates.
 */
package org.black_ixx.blockCommand.listeners;

import org.black_ixx.blockCommand.storage.Storage;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;

public class RedstoneEvent implements Listener {

@EventHandler
    public void onRedstone(BlockRedstoneEvent event) {
		// Any nonzero new current counts, so a change from 15 to 14 fires the command again.
		if (event.getNewCurrent() == 0) {
			return;
		}
		Block rB = event.getBlock();
		Location loc = rB.getLocation();
		loc.setY(loc.getY() - 1);
		int x = loc.getBlockX(); int y = loc.getBlockY(); int z = loc.getBlockZ(); String w = loc.getWorld().getName(); 
		if (Storage.getRedstoneCmd(w,x,y,z) != null) {
			Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), Storage.getRedstoneCmd(w,x,y,z));
		}
	}
	
}
