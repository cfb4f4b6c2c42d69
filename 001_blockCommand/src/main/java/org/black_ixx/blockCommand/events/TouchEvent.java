/*
 * Fires stored messages and commands when a player stands on or next to a block. Each move checks
 * the floor block under the player. Unless Settings.OnlyFloorTouch is true, it also checks the
 * four horizontal neighbours at foot and head height. For each block with a Msg, Cmd or PCmd text,
 * it sends the message, runs the command as console, or makes the player run it. The last text of
 * each kind is remembered per player in the configuration, so an unchanged text is not repeated on
 * every move.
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
import org.bukkit.event.player.PlayerMoveEvent;

public class TouchEvent implements Listener {
	private BlockCommand plugin;
	
	public TouchEvent(BlockCommand plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onTouch(PlayerMoveEvent e) {
		if (!e.getPlayer().hasPermission("BlockCommand.touch")) {
			return;
		}
		Player p = e.getPlayer();
		Location pLoc = p.getLocation();
		// Lowering by one makes b the block under the feet, e.g. a player at y=64.0 gives floor
		// block y=63.
		pLoc.setY(pLoc.getY() - 1);
		Block b = pLoc.getBlock();
		Location loc = b.getLocation();
		// When true, only the floor block is checked, and the method returns before the neighbour
		// scan.
		if (plugin.getConfig().getBoolean("Settings.OnlyFloorTouch")) {
			int x = loc.getBlockX();
			int y = loc.getBlockY();
			int z = loc.getBlockZ();
			World w = p.getWorld();
			String cCm = "BlockCommand.Touch.Msg." + w + "." + x + "." + y + "." + z + ".Text";
			String cCc = "BlockCommand.Touch.Cmd." + w + "." + x + "." + y + "." + z + ".Text";
			String cCP = "BlockCommand.Touch.PCmd." + w + "." + x + "." + y + "." + z + ".Text";
			if (plugin.getConfig().getString(cCm) != null || plugin.getConfig().getString(cCc) != null|| plugin.getConfig().getString(cCP) != null) {
				if (plugin.getConfig().getString(cCm) != null) {
					String cCm2 = plugin.getConfig().getString(cCm).replace("%player%", p.getName());
					// Skips sending if this player's last touch message is the same text;
					// otherwise it sends the text and records it, so walking across a block that
					// keeps matching does not repeat it. The stored text is only replaced here by
					// a different one, so the same block fires again only after some other message
					// text has fired for this player.
					if (cCm2.equals(plugin.getConfig().getString("Player.Touch.Msg." + p.getName()))) {}
					else {
						p.sendMessage(cCm2);
						plugin.getConfig().set("Player.Touch.Msg." + p.getName(), cCm2);
					}
				}
				if (plugin.getConfig().getString(cCc) != null) {
					String cCc2 = plugin.getConfig().getString(cCc);
					String cCcNew = cCc2.replace("%player%", p.getName());
					if (cCcNew.equals(plugin.getConfig().getString("Player.Touch.Cmd." + p.getName()))) {} else {
						Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cCcNew);
						plugin.getConfig().set("Player.Touch.Cmd." + p.getName(), cCcNew);
					}
				}
				if (plugin.getConfig().getString(cCP) != null) {
					String cCc2 = plugin.getConfig().getString(cCP);
					String cCcNew = cCc2.replace("%player%", p.getName());
					if (cCcNew.equals(plugin.getConfig().getString("Player.Touch.PCmd." + p.getName()))) {} else {
						p.performCommand(cCcNew);
						plugin.getConfig().set("Player.Touch.PCmd." + p.getName(), cCcNew);
					}
				}
			}
			return;
		}
		// Collect the blocks beside the player's feet and head, plus the floor block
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
		
		
		// The floor block comes first, and all nine are checked on each move. The remembered text
		// is per kind, not per block, so two neighbours with different messages both fire, and the
		// later one in this order is the one stored.
		Block bl[] = {b,b1,b2,b3,b4,b5,b6,b7,b8};
		for (Block blo : bl) {
			int x = blo.getLocation().getBlockX();
			int y = blo.getLocation().getBlockY();
			int z = blo.getLocation().getBlockZ();
			World w = p.getWorld();
			String cCm = "BlockCommand.Touch.Msg." + w + "." + x + "." + y + "." + z + ".Text";
			String cCc = "BlockCommand.Touch.Cmd." + w + "." + x + "." + y + "." + z + ".Text";
			String cCP = "BlockCommand.Touch.PCmd." + w + "." + x + "." + y + "." + z + ".Text";
			if (plugin.getConfig().getString(cCm) != null || plugin.getConfig().getString(cCc) != null|| plugin.getConfig().getString(cCP) != null) {
				if (plugin.getConfig().getString(cCm) != null) {
					String cCm2 = plugin.getConfig().getString(cCm).replace("%player%", p.getName());
					if (cCm2.equals(plugin.getConfig().getString("Player.Touch.Msg." + p.getName()))) {}
					else {
						p.sendMessage(cCm2);
						plugin.getConfig().set("Player.Touch.Msg." + p.getName(), cCm2);
					}
				}
				if (plugin.getConfig().getString(cCc) != null) {
					String cCc2 = plugin.getConfig().getString(cCc);
					String cCcNew = cCc2.replace("%player%", p.getName());
					if (cCcNew.equals(plugin.getConfig().getString("Player.Touch.Cmd." + p.getName()))) {} else {
						Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cCcNew);
						plugin.getConfig().set("Player.Touch.Cmd." + p.getName(), cCcNew);
					}
				}
				if (plugin.getConfig().getString(cCP) != null) {
					String cCc2 = plugin.getConfig().getString(cCP);
					String cCcNew = cCc2.replace("%player%", p.getName());
					if (cCcNew.equals(plugin.getConfig().getString("Player.Touch.PCmd." + p.getName()))) {} else {
						p.performCommand(cCcNew);
						plugin.getConfig().set("Player.Touch.PCmd." + p.getName(), cCcNew);
					}
				}
			}
		}
	}
}
