/*
 * Handles /bc for players: "add msg", "add cmd" and "add pcmd" store add mode 1, 2 or 3 with the
 * joined text in Storage, which AddModus then binds to clicked blocks, and "stop" clears that
 * mode. Each sub-command checks its permission first, and "add cmd" needs BlockCommand.add.cmd as
 * well as BlockCommand.add.
 */
package org.black_ixx.blockCommand.commands;

import org.black_ixx.blockCommand.helpers.Strings;
import org.black_ixx.blockCommand.storage.Storage;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commander implements CommandExecutor {

	/**
	 * Returns true on every path, including unknown or missing sub-commands that get no reply, so
	 * the server never prints the command's usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// The command's name, not the typed label, is compared, case-insensitively.
			if (cmd.getName().equalsIgnoreCase("bc")) {
				if(args.length>0){
					if(args[0].equalsIgnoreCase("add"))
					{
						if(p.hasPermission("BlockCommand.add"))
						{
							if(args.length>1){
								if(args[1].equalsIgnoreCase("msg"))
								{
									if(args.length>2)
									{
										// Example: /bc add msg Hello world gives args add, msg,
										// Hello, world; the loop builds "Hello world " and the
										// trim drops the final space.
										String combinedargs = "";
										for(int i = 2;i<args.length;i++){
											combinedargs += args[i] + " ";
										}
										String msg = combinedargs.trim();
										Storage.setAddMode(p, 1, msg);
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "You are now in the Add-Mode (msg)");
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "The message is " + ChatColor.GREEN + msg);
										return true;
									}else
									{
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add msg <text>");
										return true;
									}
								}else if(args[1].equalsIgnoreCase("pcmd"))
								{
									if(args.length>2)
									{
										String combinedargs = "";
										for(int i = 2;i<args.length;i++){
											combinedargs += args[i] + " ";
										}
										String command = combinedargs.trim();
										Storage.setAddMode(p, 3, command);
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "You are now in the Add-Mode (pcmd)");
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "The command is " + ChatColor.GREEN + command);
										return true;
									}else
									{
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add pcmd <Command>");
										return true;
									}
								}else if(args[1].equalsIgnoreCase("cmd"))
								{
									// A cmd runs as the console, so binding one takes its own permission.
									if(!p.hasPermission("BlockCommand.add.cmd"))
									{
										Strings.noPermissions(p);
										return true;
									}
									if(args.length>2)
									{
										String combinedargs = "";
										for(int i = 2;i<args.length;i++){
											combinedargs += args[i] + " ";
										}
										String command = combinedargs.trim();
										// Mode 2 is the only mode AddModus accepts for the
										// redstone item.
										Storage.setAddMode(p, 2, command);
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "You are now in the Add-Mode (cmd)");
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "The command is " + ChatColor.GREEN + command);
										return true;
									}else
									{
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add cmd <Command>");
										return true;
									}
								}else{
									p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add <msg/cmd/pcmd>");
									return true;
								}
							}else{
								p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add <msg/cmd/pcmd>");
								return true;
							}
						}else{
							Strings.noPermissions(p);
							return true;
						}
					}else if(args[0].equalsIgnoreCase("stop"))
					{
						if(p.hasPermission("BlockCommand.stop"))
						{
							// A mode of 0 means no add mode is set, so there is nothing to remove.
							if(Storage.getAddModeM(p) == 0){
								p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "You were not in Add-Mode");
								return true;
							}
							Storage.removeAddMode(p);
							p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully stopped the Add-Mode");
						}else{
							Strings.noPermissions(p);
							return true;
						}
					}
				}
			}
		}else{
			// Console and other non-player senders get only this reply, and nothing is stored.
			sender.sendMessage("You are not a player ...Sorry");
		}
		return true;
	}
}
