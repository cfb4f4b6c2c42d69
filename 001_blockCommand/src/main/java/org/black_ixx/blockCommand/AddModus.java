/*
 * Listens for block clicks from players in add mode and writes message and command bindings for
 * the clicked block into the plugin config, or deletes them when the remove item is held. A player
 * counts as in add mode if named in the in-memory set filled by setAddMode, or if the config still
 * holds Player.<name>.Now, so the mode outlives the set. The Now value (Msg, Cmd or PCmd) picks
 * which stored text under Player.<name> is copied to the block. The click picks the slot: left
 * click writes Touch, right click writes Click, and holding the redstone item writes Redstone.
 * Each change is saved with saveConfig, and each handled block click is cancelled.
 */
package org.black_ixx.blockCommand;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class AddModus implements Listener{


	private BlockCommand plugin;
	/**
	 * Keeps the plugin to reach its shared config and saveConfig; BlockCommand builds one instance
	 * and registers it as a listener in onEnable.
	 */
	AddModus(BlockCommand plugin){
		this.plugin = plugin;
	}

	@EventHandler
	public void onClick(PlayerInteractEvent event){
		Player p = event.getPlayer();
		// The config check keeps players in add mode after the set is emptied, so
		// setAddMode(false) alone does not end the mode while Now is set; the stop command
		// therefore clears Now as well.
		if(this.addMode.contains(p.getName()) || plugin.getConfig().getString("Player." + p.getName() + ".Now") != null){

			if(event.getAction() == Action.LEFT_CLICK_BLOCK){

				final Block b = event.getClickedBlock();

				final FileConfiguration conf = plugin.getConfig();
				// Bindings are keyed by world and integer block coordinates: a block at 10, 64, -3
				// maps to BlockCommand.Touch.Msg.<world>.10.64.-3.Text. The world part is the
				// World object's string form, not a name looked up here.
				final Location loc = b.getLocation();
				final int x = loc.getBlockX();
				final int y = loc.getBlockY();
				final int z = loc.getBlockZ();
				final World w = p.getWorld();

				// The remove item is checked before the Now mode, so removal works whatever text
				// was set up. getId compares the held item's numeric id with Settings.RemoveItem,
				// whose default is added in onEnable.
				if(event.getMaterial().getId() == plugin.getConfig().getInt("Settings.RemoveItem")){
					// Removal is reported only if at least one of the seven slots has text. Then
					// all seven are cleared together, so the block loses its touch, click and
					// redstone bindings at once. The event is cancelled whether or not anything
					// was removed.
					if(conf.getString("BlockCommand.Touch.Msg." + w + "." + x + "." + y + "." + z + ".Text") != null || conf.getString("BlockCommand.Click.Msg." + w + "." + x + "." + y + "." + z + ".Text") != null || conf.getString("BlockCommand.Click.Cmd." + w + "." + x + "." + y + "." + z + ".Text") != null || conf.getString("BlockCommand.Touch.Cmd." + w + "." + x + "." + y + "." + z + ".Text") != null || conf.getString("BlockCommand.Click.PCmd." + w + "." + x + "." + y + "." + z + ".Text") != null || conf.getString("BlockCommand.Touch.PCmd." + w + "." + x + "." + y + "." + z + ".Text") != null || conf.getString("BlockCommand.Redstone.Cmd." + w + "." + x + "." + y + "." + z + ".Text") != null)
					{
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "The CommandBlock was successfully removed");
						conf.set("BlockCommand.Touch.Msg." + w + "." + x + "." + y + "." + z + ".Text", null);
						conf.set("BlockCommand.Touch.Cmd." + w + "." + x + "." + y + "." + z + ".Text", null);
						conf.set("BlockCommand.Click.Msg." + w + "." + x + "." + y + "." + z + ".Text", null);
						conf.set("BlockCommand.Click.Cmd." + w + "." + x + "." + y + "." + z + ".Text", null);
						conf.set("BlockCommand.Click.PCmd." + w + "." + x + "." + y + "." + z + ".Text", null);
						conf.set("BlockCommand.Touch.PCmd." + w + "." + x + "." + y + "." + z + ".Text", null);
						conf.set("BlockCommand.Redstone.Cmd." + w + "." + x + "." + y + "." + z + ".Text", null);
						plugin.saveConfig();
					}
					event.setCancelled(true);
					return;
				}

				// Only Cmd mode can bind to the Redstone slot, and Msg and PCmd get a refusal. Any
				// other Now value writes nothing and sends no message, but the event is still
				// cancelled.
				if(event.getMaterial().getId() == plugin.getConfig().getInt("Settings.RedstoneItem")){
					if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Msg")){
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.RED + "You can not bind a message with redstone!");
						event.setCancelled(true);
						return;
					}
					if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("PCmd")){
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.RED + "You can not bind a player command with redstone!");
						event.setCancelled(true);
						return;
					}
					if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Cmd")){
						final String msg = conf.getString("Player." + p.getName() + ".Cmd");
						// Overwrites any earlier redstone command on this block; the right-click
						// path writes the same key, so either click with the redstone item gives
						// the same result.
						conf.set("BlockCommand.Redstone.Cmd." + w + "." + x + "." + y + "." + z + ".Text", msg);
						plugin.saveConfig();
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a command to the redstoneblock");
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);	
					}
					event.setCancelled(true);
					return;
				}

				// Left click without the remove or redstone item binds to the Touch slots.
				if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Msg")){
					final String msg = conf.getString("Player." + p.getName() + ".Msg");
					conf.set("BlockCommand.Touch.Msg." + w + "." + x + "." + y + "." + z + ".Text", msg);
					plugin.saveConfig();
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a message to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Message: " + ChatColor.GREEN + msg);
				}else if (plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Cmd")){
					final String msg = conf.getString("Player." + p.getName() + ".Cmd");
					conf.set("BlockCommand.Touch.Cmd." + w + "." + x + "." + y + "." + z + ".Text", msg);
					plugin.saveConfig();
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a command to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
				} else if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("PCmd")) {
					final String msg = conf.getString("Player." + p.getName() + ".PCmd");
					conf.set("BlockCommand.Touch.PCmd." + w + "." + x + "." + y + "." + z + ".Text", msg);
					plugin.saveConfig();
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a Player-command to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
				}else{
					// Reached when Now holds a value other than Msg, Cmd or PCmd, compared without
					// regard to case.
					p.sendMessage("Error");
				}
				event.setCancelled(true);
			}
			// Right click follows the left-click path but writes the Click slots and has no
			// remove-item branch. Right-clicking while holding the remove item therefore binds
			// like any other item.
			if(event.getAction() == Action.RIGHT_CLICK_BLOCK){


				final Block b = event.getClickedBlock();
				final FileConfiguration conf = plugin.getConfig();
				final Location loc = b.getLocation();
				final int x = loc.getBlockX() ;
				final int y = loc.getBlockY();
				final int z = loc.getBlockZ();
				final World w = p.getWorld();

				// Same redstone handling as the left-click branch, down to the refusals and the
				// silent fall-through.
				if(event.getMaterial().getId() == plugin.getConfig().getInt("Settings.RedstoneItem")){
					if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Msg")){
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.RED + "You can not bind a message with redstone!");
						event.setCancelled(true);
						return;
					}
					if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("PCmd")){
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.RED + "You can not bind a player command with redstone!");
						event.setCancelled(true);
						return;
					}
					if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Cmd")){
						final String msg = conf.getString("Player." + p.getName() + ".Cmd");
						conf.set("BlockCommand.Redstone.Cmd." + w + "." + x + "." + y + "." + z + ".Text", msg);
						plugin.saveConfig();
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a command to the redstoneblock");
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
					}
					event.setCancelled(true);
					return;

				}

				if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Msg")){
					final String msg = conf.getString("Player." + p.getName() + ".Msg");
					conf.set("BlockCommand.Click.Msg." + w + "." + x + "." + y + "." + z + ".Text", msg);
					plugin.saveConfig();
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a message to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
				}else if (plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Cmd")){
					final String msg = conf.getString("Player." + p.getName() + ".Cmd");
					conf.set("BlockCommand.Click.Cmd." + w + "." + x + "." + y + "." + z + ".Text", msg);
					plugin.saveConfig();
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a command to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
				} else if (plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("PCmd")){
					final String msg = conf.getString("Player." + p.getName() + ".PCmd");
					conf.set("BlockCommand.Click.PCmd." + w + "." + x + "." + y + "." + z + ".Text", msg);
					plugin.saveConfig();
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a Player-command to the block");
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
				}else{
					p.sendMessage("Error");
				}
				event.setCancelled(true);
			}
		}
	}

	/**
	 * Holds the names of players put into add mode since this listener was created, in memory only
	 * and keyed by name rather than by the Player object.
	 */
	private final Set<String> addMode = new HashSet<>();
	/**
	 * Called by the bc add commands with true and by bc stop with false. Adding a name already
	 * present, or removing a missing one, changes nothing.
	 */
	public void setAddMode(Player player, boolean active) {
		if(active) this.addMode.add(player.getName());
		else this.addMode.remove(player.getName());
	}
	
	
}
