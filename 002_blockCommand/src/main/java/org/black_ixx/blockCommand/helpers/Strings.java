/*
 * Builds the gray and blue chat prefix for the plugin and uses it for the red no-access message
 * sent to a player.
 */
package org.black_ixx.blockCommand.helpers;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Strings {
	
	
	public static void noPermissions(Player p) {
		p.sendMessage(Tag() + ChatColor.RED + "You do not have Access to this command!");
	}
	
	public static String Tag() {
		return ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE;
	}
	
}
