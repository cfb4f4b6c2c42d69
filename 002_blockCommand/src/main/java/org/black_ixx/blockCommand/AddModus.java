/*
 * Turns a player's block clicks into stored bindings while that player has a nonzero add mode in
 * Storage, the mode number and text having been set by /bc add. A left click binds a touch entry
 * and a right click binds a click entry, with the kind picked by the mode: 1 a message, 2 a
 * command, 3 a player command. Holding the configured redstone item instead binds a redstone
 * command. Holding the configured remove item on a left click clears every binding at that
 * position. Each handled click is cancelled.
 */
package org.black_ixx.blockCommand;

import org.black_ixx.blockCommand.storage.Storage;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class AddModus implements Listener{

	private BlockCommand plugin;
	AddModus(BlockCommand plugin)
	{
		this.plugin = plugin;
	}

	/**
	 * Nothing in this handler clears the add mode, so each further qualifying click binds the same
	 * text again until /bc stop removes it.
	 */
	@EventHandler
	public void onClick(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		if(Storage.getAddModeM(p) != 0){
			if (event.getAction() == Action.LEFT_CLICK_BLOCK) 
			{
				Block b = event.getClickedBlock();
				Location loc = b.getLocation();
				int x = loc.getBlockX();
				int y = loc.getBlockY();
				int z = loc.getBlockZ();
				String w = p.getWorld().getName();
				// The held item's numeric id is compared with the configured remove id first, so
				// if the remove and redstone ids were set equal, a left click would remove rather
				// than bind.
				if(event.getMaterial().getId() == plugin.getConfig().getInt("Settings.RemoveItem"))
				{
					// Removal is only reported and done when at least one of the seven kinds of
					// binding exists at this world and position.
					if(Storage.getClickCmd(w, x, y, z) != null || Storage.getClickMsg(w, x, y, z) != null || Storage.getClickPCmd(w, x, y, z) != null || Storage.getTouchCmd(w, x, y, z) != null || Storage.getTouchMsg(w, x, y, z) != null || Storage.getTouchPCmd(w, x, y, z) != null || Storage.getRedstoneCmd(w, x, y, z) != null){
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "The CommandBlock was successfully removed");
						Storage.removeAll(w, x, y, z);
					}
					event.setCancelled(true);
					return;
				}
				if(event.getMaterial().getId() == plugin.getConfig().getInt("Settings.RedstoneItem"))
				{
					// Only mode 2 can go onto the redstone item; modes 1 and 3 get a refusal and
					// the click is cancelled.
					if(Storage.getAddModeM(p) == 1){
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.RED + "You can not bind a message with redstone!");
						event.setCancelled(true);
						return;
					}else if(Storage.getAddModeM(p) == 3){
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.RED + "You can not bind a player command with redstone!");
						event.setCancelled(true);
						return;
					}
					if(Storage.getAddModeM(p) == 2)
					{
						String msg = Storage.getAddModeT(p);
						// The redstone binding is keyed by the block's Location and followed by a
						// config save, which the touch and click bindings below do not call here.
						Storage.addRedstoneCmd(loc, msg);
						plugin.saveConfig();
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a command to the redstoneblock");
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
					}
					// Every mode reaches this cancel and return, so a held redstone item never
					// falls through to a touch binding.
					event.setCancelled(true);
					return;
				}
				// Example: after /bc add msg hello the mode is 1 and the text "hello", so a left
				// click with any other item stores "hello" as the touch message of this block.
				if(Storage.getAddModeM(p) == 1)
				{
					String msg = Storage.getAddModeT(p);
					Storage.addTouchMsg(loc, msg);
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a message to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Message: " + ChatColor.GREEN + msg);
					event.setCancelled(true);
				}else if(Storage.getAddModeM(p) == 2)
				{
					String msg = Storage.getAddModeT(p);
					Storage.addTouchCmd(loc, msg);
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a command to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
					event.setCancelled(true);
				}else if(Storage.getAddModeM(p) == 3)
				{
					String msg = Storage.getAddModeT(p);
					Storage.addTouchPCmd(loc, msg);
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a Player-command to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
					event.setCancelled(true);
				}
			}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK)
			{
				Block b = event.getClickedBlock();
				Location loc = b.getLocation();
				if(event.getMaterial().getId() == plugin.getConfig().getInt("Settings.RedstoneItem"))
				{
					if(Storage.getAddModeM(p) == 1){
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.RED + "You can not bind a message with redstone!");
						event.setCancelled(true);
						return;
					}else if(Storage.getAddModeM(p) == 3){
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.RED + "You can not bind a player command with redstone!");
						event.setCancelled(true);
						return;
					}
					// Here the event is only cancelled when mode 2 binds; a mode other than 1, 2
					// or 3 returns without cancelling, and the return skips the click bindings for
					// every mode.
					if(Storage.getAddModeM(p) == 2)
					{
						String msg = Storage.getAddModeT(p);
						Storage.addRedstoneCmd(loc, msg);
						plugin.saveConfig();
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a command to the redstoneblock");
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
						event.setCancelled(true);
					}
					return;
				}
				// The same mode numbers pick the kind, but these go to the click stores, which the
				// removal check treats as separate from the touch stores.
				if(Storage.getAddModeM(p) == 1)
				{
					String msg = Storage.getAddModeT(p);
					Storage.addClickMsg(loc, msg);
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a message to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
					event.setCancelled(true);
				}else if(Storage.getAddModeM(p) == 2)
				{
					String msg = Storage.getAddModeT(p);
					Storage.addClickCmd(loc, msg);
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a command to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
					event.setCancelled(true);
				}else if(Storage.getAddModeM(p) == 3)
				{
					String msg = Storage.getAddModeT(p);
					Storage.addClickPCmd(loc, msg);
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a Player-command to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
					event.setCancelled(true);
				}
			}
		}
	}
}
