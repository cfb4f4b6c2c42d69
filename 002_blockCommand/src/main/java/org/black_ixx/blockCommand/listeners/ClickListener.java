/*
 * Runs the bindings stored for a block when a permitted player who is not in add mode left- or
 * right-clicks it. The message, console command and player command come from Storage's click
 * entries for the player's world and the block's coordinates. Each one that is present has
 * %player% swapped for the clicker's name.
 */
package org.black_ixx.blockCommand.listeners;

import org.black_ixx.blockCommand.BlockCommand;
import org.black_ixx.blockCommand.storage.Storage;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ClickListener implements Listener {

	private BlockCommand plugin;

	public ClickListener(BlockCommand plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onClick(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		// Clicks of players without the permission, or in add mode, run nothing.
		if (!p.hasPermission("BlockCommand.click") || Storage.getAddModeM(p) != 0) {
			return;
		}
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_BLOCK) {
			// Only block actions get this far, so the clicked block is not null, as it would be
			// for a click on air.
			Location loc = event.getClickedBlock().getLocation();
			// The world name is taken from the player, not the block, and must match the name used
			// when the binding was added.
			int x = loc.getBlockX(); int y = loc.getBlockY(); int z = loc.getBlockZ(); String w = p.getWorld().getName();
			String cCm = Storage.getClickMsg(w, x, y, z);
			String cCc = Storage.getClickCmd(w, x, y, z);
			String cCP = Storage.getClickPCmd(w, x, y, z);
			// The message is sent first, then the console command, then the player command.
			if (cCm != null) {
				p.sendMessage(cCm.replace("%player%", p.getName()));
			}
			if (cCc != null) {
				Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cCc.replace("%player%", p.getName()));
			}
			if (cCP != null) {
				p.performCommand(cCP.replace("%player%", p.getName()));
			}
		}
	}
}
