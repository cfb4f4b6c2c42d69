package org.black_ixx.blockCommand.events;

import org.black_ixx.blockCommand.BlockCommand;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Sends the message and runs the console command bound under BlockCommand.Click when a permitted
 * player, not in add mode, left- or right-clicks the block.
 */
public class ClickEvent implements Listener {

	private BlockCommand plugin;

	public ClickEvent(BlockCommand plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onClick(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		if(!p.hasPermission("BlockCommand.click")) {
			return;
		}
		// Any ".Now" entry for this player means add mode, where clicks bind instead.
		if(plugin.getConfig().getString("Player." + p.getName() + ".Now") != null) {
			return;
		}
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_BLOCK) {
			Block b = event.getClickedBlock();
			Location loc = b.getLocation();
			int x = loc.getBlockX();
			int y = loc.getBlockY();
			int z = loc.getBlockZ();
			World w = p.getWorld();
			String cCm = "BlockCommand.Click.Msg." + w + "." + x + "." + y + "." + z + ".Text";
			String cCc = "BlockCommand.Click.Cmd." + w + "." + x + "." + y + "." + z + ".Text";
			if(plugin.getConfig().getString(cCm) != null) {
				p.sendMessage(plugin.getConfig().getString(cCm).replace("%player%", p.getName()));
			}
			if(plugin.getConfig().getString(cCc) != null) {
				String cCc2 = plugin.getConfig().getString(cCc).replace("%player%", p.getName());
				Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cCc2);
			}
		}
	}
}
