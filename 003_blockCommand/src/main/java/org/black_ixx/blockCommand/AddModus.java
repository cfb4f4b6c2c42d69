/*
 * Binds text to clicked blocks for players in add-mode, storing everything in the plugin's config.
 * A click counts when the player's name is in the in-memory add-mode set or the config still holds
 * a "Now" value for them. The "Now" value picks which stored text (Msg or Cmd) is written. A left
 * click writes under the Touch paths and a right click under the Click paths, each keyed by world
 * and block coordinates. A left click while holding the configured remove item instead deletes all
 * four bindings of that block.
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

public class AddModus implements Listener {


/**
 * Owning plugin, whose config holds both the per-player add-mode state and the block bindings;
 * every change is persisted through its saveConfig.
 */
private BlockCommand plugin;

	
	AddModus(BlockCommand plugin) {
		this.plugin = plugin;
	}
	
	
	@EventHandler
	public void onClick(PlayerInteractEvent event) {

		

			Player p = event.getPlayer();
			

			// The config flag is checked as well as the set because the set lives only in memory,
			// while "Player.<name>.Now" survives in the saved config.
			if(addMode.contains(p.getName()) || plugin.getConfig().getString("Player." + p.getName() + ".Now") != null) {

			

			if(event.getAction() == Action.LEFT_CLICK_BLOCK) {

				Block b = event.getClickedBlock();
		

				FileConfiguration conf = plugin.getConfig();
					// Coordinates become path segments, so a block at 10, 64, -5 is stored under
					// "...Touch.Msg.<world>.10.64.-5.Text".
					Location loc = b.getLocation();
					int x = loc.getBlockX();
					int y = loc.getBlockY();
					int z = loc.getBlockZ();
					World w = p.getWorld();
					// Compares the numeric id of the held material with Settings.RemoveItem;
					// removal only happens on left clicks, so a right click with this item still
					// binds text.
					if(event.getMaterial().getId() == plugin.getConfig().getInt("Settings.RemoveItem")) {
						// Removal runs if any one of the four binding types exists, and then
						// clears all of them together.
						if(conf.getString("BlockCommand.Touch.Msg." + w + "." + x
								+ "." + y + "." + z + ".Text") != null || conf.getString("BlockCommand.Click.Msg." + w + "." + x
										+ "." + y + "." + z + ".Text") != null || conf.getString("BlockCommand.Click.Cmd." + w + "." + x
												+ "." + y + "." + z + ".Text") != null || conf.getString("BlockCommand.Touch.Cmd." + w + "." + x
														+ "." + y + "." + z + ".Text") != null) {
							p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "The CommandBlock was successfully removed");
							conf.set("BlockCommand.Touch.Msg." + w + "." + x
								+ "." + y + "." + z + ".Text", null);
							conf.set("BlockCommand.Touch.Cmd." + w + "." + x
									+ "." + y + "." + z + ".Text", null);
							conf.set("BlockCommand.Click.Msg." + w + "." + x
									+ "." + y + "." + z + ".Text", null);
							conf.set("BlockCommand.Click.Cmd." + w + "." + x
									+ "." + y + "." + z + ".Text", null);
							plugin.saveConfig();
						}
					// The click is cancelled and handling ends even when nothing was bound, so the
					// remove item never binds text itself.
					event.setCancelled(true);	
					return;
					}


					// The stored mode decides whether the player's saved message or command text
					// is copied. Add-mode is not cleared afterwards, so every further left click
					// binds the same text again.
					if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Msg")) {
						String msg = conf.getString("Player." + p.getName() + ".Msg");
						conf.set("BlockCommand.Touch.Msg." + w + "." + x
								+ "." + y + "." + z + ".Text", msg);
						plugin.saveConfig();
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a message to the block");
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Message: " + ChatColor.GREEN + msg);
					} else if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Cmd")) {
						String msg = conf.getString("Player." + p.getName() + ".Cmd");
						conf.set("BlockCommand.Touch.Cmd." + w + "." + x
								+ "." + y + "." + z + ".Text", msg);
						plugin.saveConfig();
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a command to the block");
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Message: " + ChatColor.GREEN + msg);
					} else {
						p.sendMessage("Error");
					}
					event.setCancelled(true);	
				}

			// Mirrors the left-click branch but writes under Click paths, and it has no
			// remove-item check.
			if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {

				Block b = event.getClickedBlock();
		

				FileConfiguration conf = plugin.getConfig();
					Location loc = b.getLocation();
					int x = loc.getBlockX();
					int y = loc.getBlockY();
					int z = loc.getBlockZ();
					World w = p.getWorld();


					if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Msg")) {
						String msg = conf.getString("Player." + p.getName() + ".Msg");
						conf.set("BlockCommand.Click.Msg." + w + "." + x
								+ "." + y + "." + z + ".Text", msg);
						plugin.saveConfig();
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a message to the block");
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
					} else if(plugin.getConfig().getString("Player." + p.getName() + ".Now").equalsIgnoreCase("Cmd")) {
						String msg = conf.getString("Player." + p.getName() + ".Cmd");
						conf.set("BlockCommand.Click.Cmd." + w + "." + x
								+ "." + y + "." + z + ".Text", msg);
						plugin.saveConfig();
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully added a command to the block");
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Command: " + ChatColor.GREEN + msg);
					} else {
						p.sendMessage("Error");
					}
					event.setCancelled(true);
				}
			}
		}
	
	
	/**
	 * Player names rather than Player objects, so membership is matched by name only.
	 */
	private final Set<String> addMode = new HashSet<String>();
	
	/**
	 * Adding an existing name or removing an absent one changes nothing, because the Set ignores
	 * such calls.
	 */
	public void setAddMode(Player player, boolean active) {
		if(active) addMode.add(player.getName());
		else addMode.remove(player.getName());		
	}

	

}
