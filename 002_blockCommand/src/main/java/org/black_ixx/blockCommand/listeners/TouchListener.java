/*
 * Fires stored messages and commands when a player with the BlockCommand.touch permission moves
 * onto or beside a registered block. Each move builds Touch.Msg, Touch.Cmd and Touch.PCmd keys
 * from the world name and block coordinates and looks them up in Storage. The per-player value
 * kept by savePlayerTouch holds the last text fired. A trigger only runs when its text differs
 * from that value, so standing on the same block does not repeat it on every move event.
 */
package org.black_ixx.blockCommand.listeners;

import org.black_ixx.blockCommand.BlockCommand;
import org.black_ixx.blockCommand.storage.Storage;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class TouchListener implements Listener {
	
	private BlockCommand plugin;
	
	public TouchListener(BlockCommand plugin) {
		this.plugin = plugin;
	}

@EventHandler
    public void onTouch(PlayerMoveEvent event) {
		if (event.getPlayer().hasPermission("BlockCommand.touch")) {
		Player p = event.getPlayer();
		Location pLoc = p.getLocation();
		// Lowering Y by one points pLoc at the block under the player's feet, and the else branch
		// later restores it.
		pLoc.setY(pLoc.getY() - 1);
		Block b = pLoc.getBlock();
		Location loc = b.getLocation();
		// When OnlyFloorTouch is true only the block underneath is checked; otherwise nine blocks
		// around the player are.
		if (plugin.getConfig().getBoolean("Settings.OnlyFloorTouch")) {
			int x = loc.getBlockX(); int y = loc.getBlockY(); int z = loc.getBlockZ(); String w = p.getWorld().getName(); 
			String cCm = "Touch.Msg." +w+ "." +x+ "." +y+ "." +z; String cCc = "Touch.Cmd." +w+ "." +x+ "." +y+ "." +z;
			String cCP = "Touch.PCmd." +w+ "." +x+ "." +y+ "." +z;
			if (Storage.getString(cCm) != null || Storage.getString(cCc) != null || Storage.getString(cCP) != null) {
				// Seeds a non-null placeholder so the equalsIgnoreCase checks below never run on
				// null.
				if (Storage.getPlayerTouch(p) == null) {
					Storage.savePlayerTouch(p, "xDLOLermSomething");
				}
				if (Storage.getString(cCm) != null) {
					String cCm2 = Storage.getString(cCm).replace("%player%", p.getName());
					// The message is stored after %player% substitution, so the comparison uses
					// the same substituted form.
					if (!Storage.getPlayerTouch(p).equalsIgnoreCase(cCm2)) {
						p.sendMessage(cCm2);
						Storage.savePlayerTouch(p, cCm2);
					}
				}
				if (Storage.getString(cCc) != null) {
					String cCc2 = Storage.getString(cCc);
					if (!Storage.getPlayerTouch(p).equalsIgnoreCase(cCc2)) {
					String cCcNew = cCc2.replace("%player%", p.getName());
					// Cmd entries run as the console, while PCmd entries below run as the player
					// through performCommand, so they depend on that player's own permissions.
					Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cCcNew);
					Storage.savePlayerTouch(p, cCc2);
					}
				}
				if (Storage.getString(cCP) != null) {
					String cCc2 = Storage.getString(cCP);
					if (!Storage.getPlayerTouch(p).equalsIgnoreCase(cCc2)) {
					String cCcNew = cCc2.replace("%player%", p.getName());
					p.performCommand(cCcNew);
					Storage.savePlayerTouch(p, cCc2);
					}
				}
			}
		} else {
			// Back at feet level, the steps pick x+1, x-1, z+1 and z-1, then the same four one
			// block higher. For a player in block 10,64,20 these are 11,64,20, 9,64,20, 10,64,21
			// and 10,64,19, then the same at y 65.
			pLoc.setY(pLoc.getY() + 1);
			pLoc.setX(pLoc.getX() + 1);
			Block b1 = pLoc.getBlock();
			pLoc.setX(pLoc.getX() - 2);
			Block b2 = pLoc.getBlock();
			pLoc.setX(pLoc.getX() + 1);
			pLoc.setZ(pLoc.getZ() + 1);
			Block b3 = pLoc.getBlock();
			pLoc.setZ(pLoc.getZ() - 2);
			Block b4 = pLoc.getBlock();
			pLoc.setZ(pLoc.getZ() + 1);
			pLoc.setY(pLoc.getY() + 1);
			pLoc.setX(pLoc.getX() + 1);
			Block b5 = pLoc.getBlock();
			pLoc.setX(pLoc.getX() - 2);
			Block b6 = pLoc.getBlock();
			pLoc.setX(pLoc.getX() + 1);
			pLoc.setZ(pLoc.getZ() + 1);
			Block b7 = pLoc.getBlock();
			pLoc.setZ(pLoc.getZ() - 2);
			Block b8 = pLoc.getBlock();
			String cCc2;
			// Blocks are processed in this order, and each fired trigger replaces the stored value
			// that the next block compares against.
			Block[] bl = { b, b1, b2, b3, b4, b5, b6, b7, b8 };
			for (Block blo : bl) {
				int x = blo.getLocation().getBlockX(); int y = blo.getLocation().getBlockY(); int z = blo.getLocation().getBlockZ(); String w = p.getWorld().getName(); 
				String cCm = "Touch.Msg." +w+ "." +x+ "." +y+ "." +z; String cCc = "Touch.Cmd." +w+ "." +x+ "." +y+ "." +z;
				String cCP = "Touch.PCmd." +w+ "." +x+ "." +y+ "." +z;
				if (Storage.getPlayerTouch(p) == null) {
					Storage.savePlayerTouch(p, "xDLOLermSomething");
				}
				if (Storage.getString(cCm) != null) {
					String cCm2 = Storage.getString(cCm).replace("%player%", p.getName());
					if (!Storage.getPlayerTouch(p).equalsIgnoreCase(cCm2)) {
						p.sendMessage(cCm2);
						Storage.savePlayerTouch(p, cCm2);
					}
				}
				if (Storage.getString(cCc) != null) {
					cCc2 = Storage.getString(cCc);
					if (!Storage.getPlayerTouch(p).equalsIgnoreCase(cCc2)) {
					String cCcNew = cCc2.replace("%player%", p.getName());
					Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cCcNew);
					Storage.savePlayerTouch(p, cCc2);
					}
				}
				if (Storage.getString(cCP) != null) {
					cCc2 = Storage.getString(cCP);
					if (!Storage.getPlayerTouch(p).equalsIgnoreCase(cCc2)) {
					String cCcNew = cCc2.replace("%player%", p.getName());
					p.performCommand(cCcNew);
					Storage.savePlayerTouch(p, cCc2);
					}
				}
		}
	}
}
	}
}
