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

public class TouchEvent implements Listener{

	private BlockCommand plugin;
	
	public TouchEvent(BlockCommand plugin) {

		this.plugin = plugin;

	}
	
	@EventHandler
	public void onTouch(PlayerMoveEvent event) {
		
		if(event.getPlayer().hasPermission("BlockCommand.touch")) {
		
			Player p = event.getPlayer();
			
			//Get the block the player is where the player is stepping on.
			Location pLoc = p.getLocation();
				// Lowering Y by one selects the block under the player's feet.
				pLoc.setY(pLoc.getY() - 1);
			Block b = pLoc.getBlock();
			
			//Assign variables according to the block location
			Location loc = b.getLocation();
			int x = loc.getBlockX();
			int y = loc.getBlockY();
			int z = loc.getBlockZ();
			World w = p.getWorld();
			
			// Any ".Now" entry for this player turns touch handling off entirely.
			if(plugin.getConfig().getString("Player." + p.getName() + ".Now") != null) {
				//Player should do nothing.
			} else {
			
				// The stored value is the block's coordinates, so a block at 10, 64, -3 stores
				// "10.64.-3", and nothing fires again until the player stands on another block.
				if(!(x + "." + y + "." + z).equals(plugin.getConfig().getString("Player.Touch." + p.getName()))) {
									
					//Define file strings to use and compare.
					String cCm = "BlockCommand.Touch.Msg." + w + "." + x + "." + y + "." + z + ".Text";
					String cCc = "BlockCommand.Touch.Cmd." + w + "." + x + "." + y + "." + z + ".Text";
									
						// With neither node set, the stored block is cleared so the next configured
						// block fires, even the same one again.
						if(plugin.getConfig().getString(cCm) == null && plugin.getConfig().getString(cCc) == null) {
						
							//Config does not have nodes for this specific block. Clear the player from the config.
							plugin.getConfig().set("Player.Touch." + p.getName(), null);
						
						} else {
				
				
							//Config does have nodes for this specific block. Proceed.
	
	
							if(plugin.getConfig().getString(cCm) != null) {
							
									//Define the string to set
									String cCm2 = plugin.getConfig().getString(cCm);
									
									//This happens if there is a message set to send to the player.
									cCm2 = cCm2.replace("%player%", p.getName());
									p.sendMessage(cCm2);
									
									//Set config data so that the player can not perform the same action multiple times
									plugin.getConfig().set("Player.Touch." + p.getName(), x + "." + y + "." + z);
							}
	
	
							// The command is dispatched from the console sender, so it runs with
							// console permissions rather than the player's.
							if(plugin.getConfig().getString(cCc) != null) {
							
									//Start by defining the command to perform
									String cCc2 = plugin.getConfig().getString(cCc);
									
									//Replace %player% with the actual player name
									String cCc3 = cCc2.replace("%player%", p.getName());
									
									//Perform the command!
									Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cCc3);
									
									//Set config data so that the player can not perform the same action multiple times
									plugin.getConfig().set("Player.Touch." + p.getName(), x + "." + y + "." + z);
							}
	
	
						}
						
				}
			}
		}
	}
}
