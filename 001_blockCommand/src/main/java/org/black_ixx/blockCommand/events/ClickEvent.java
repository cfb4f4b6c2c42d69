/*
 * Sends stored text when a player clicks a block. For a left or right click, it looks up a
 * message, a console command and a player command, each keyed by world and block coordinates. It
 * then fires each one that is set, with %player% replaced by the clicker's name.
 */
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

public class ClickEvent implements Listener {
	private BlockCommand plugin;
	
	public ClickEvent(BlockCommand plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (!p.hasPermission("BlockCommand.click")) {
			return;
		}
		// Any value under this player's Now key turns off all click handling for that player,
		// whatever the value is.
		if (plugin.getConfig().getString("Player." + p.getName() + ".Now") != null) {
			return;
		}
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK ||e.getAction() == Action.LEFT_CLICK_BLOCK) {
			Block b = e.getClickedBlock();
			Location loc = b.getLocation();
			int x = loc.getBlockX();
			int y = loc.getBlockY();
			int z = loc.getBlockZ();
			World w = p.getWorld();
			// Keys join the World object's string form with the block's integer coordinates, e.g.
			// block (10, 64, -3) gives Msg.<world>.10.64.-3.Text; the other two keys differ only
			// in Msg, Cmd or PCmd.
			String cCm = "BlockCommand.Click.Msg." + w + "." + x + "." + y + "." + z + ".Text";
			String cCc = "BlockCommand.Click.Cmd." + w + "." + x + "." + y + "." + z + ".Text";
			String cCP = "BlockCommand.Click.PCmd." + w + "." + x + "." + y + "." + z + ".Text";
			if (plugin.getConfig().getString(cCm) != null || plugin.getConfig().getString(cCc) != null|| plugin.getConfig().getString(cCP) != null) {
				if (plugin.getConfig().getString(cCm) != null) {
					String cCm2 = plugin.getConfig().getString(cCm).replace("%player%", p.getName());
					p.sendMessage(cCm2);
				}
				if (plugin.getConfig().getString(cCc) != null) {
					String cCc2 = plugin.getConfig().getString(cCc);
					String cCcNew = cCc2.replace("%player%", p.getName());
					// The console sender runs this command, so the player's own permissions do not
					// limit it, unlike the PCmd command below.
					Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cCcNew);
				}
				if (plugin.getConfig().getString(cCP) != null) {
					String cCc2 = plugin.getConfig().getString(cCP);
					String cCcNew = cCc2.replace("%player%", p.getName());
					p.performCommand(cCcNew);
				}
			}
		}
	}
		
}
