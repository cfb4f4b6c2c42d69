package org.black_ixx.blockCommand;

import org.black_ixx.blockCommand.events.ClickEvent;
import org.black_ixx.blockCommand.events.RedstoneEvent;
import org.black_ixx.blockCommand.events.TouchEvent;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockCommand extends JavaPlugin{
	
	private final AddModus addmode = new AddModus(this);

	public String version = "1.4";
	
	@Override
	public void onDisable(){
		System.out.println("[BlockCommand] version " + version + " is disabled");
	}
	@Override
	public void onEnable(){
		
		final FileConfiguration config = this.getConfig();
		config.options().header("Do not edit the config");
		config.addDefault("Settings.RemoveItem", 352); // Bone
		config.addDefault("Settings.RedstoneItem", 331); // RedStone
		config.addDefault("Settings.OnlyFloorTouch", true);
		config.options().copyDefaults(true);
		saveConfig();

		getServer().getPluginManager().registerEvents(addmode, this);
		getServer().getPluginManager().registerEvents(new ClickEvent(this), this);
		getServer().getPluginManager().registerEvents(new TouchEvent(this), this);
		getServer().getPluginManager().registerEvents(new RedstoneEvent(this), this);
		System.out.println("[BlockCommand] version " + version + " is enabled");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(sender instanceof Player){
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("bc")){
				if(args.length > 0){
					if(args[0].equalsIgnoreCase("add")){
						if(p.hasPermission("BlockCommand.add")){
							if(args.length > 1){
								if(args[1].equalsIgnoreCase("msg")){
									if(args.length > 2){
										String combinedargs = "";
										for(int i = 2; i < args.length; i++){
											combinedargs += args[i] + " ";
										}
										final String msg = combinedargs.trim();
										getConfig().set("Player." + p.getName() + ".Msg", msg);
										getConfig().set("Player." + p.getName() + ".Now", "Msg");
										addmode.setAddMode(p, true);
										saveConfig();
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "You are now in the Add-Mode (msg)");
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "The message is " + ChatColor.GREEN + msg);
										return true;
									}else{
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add msg <text>");
									}
								}else if (args[1].equalsIgnoreCase("pcmd")){
									if(args.length > 2){
										String combinedargs = "";
										for(int i = 2; i < args.length;i++){
											combinedargs = combinedargs + args[i] + " ";
										}
										final String command = combinedargs.trim();
										getConfig().set("Player." + p.getName() + ".PCmd" , command);
										getConfig().set("Player." + p.getName() + ".Now", "PCmd");
										addmode.setAddMode(p, true);
										saveConfig();
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "You are now in the Add-Mode (pcmd)");
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "The command is " + ChatColor.GREEN + command);
										return true;
									}else{
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add pcmd <Command>");
									}
								}else if (args[1].equalsIgnoreCase("cmd")){
									// A cmd runs as the console, so binding one takes its own permission.
									if(!p.hasPermission("BlockCommand.add.cmd")){
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.RED + "You do not have Access to this command");
										return true;
									}
									if(args.length > 2){
										String combinedargs = "";
										for(int i = 2; i < args.length; i++){
											combinedargs += args[i] + " ";
										}
										final String command = combinedargs.trim();
										getConfig().set("Player." + p.getName() + ".Cmd" , command);
										getConfig().set("Player." + p.getName() + ".Now", "Cmd");
										addmode.setAddMode(p, true);
										saveConfig();
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "You are now in the Add-Mode (cmd)");
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "The command is " + ChatColor.GREEN + command);
										return true;
									}else{
										p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add cmd <Command>");
									}
								}else {
									p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add <msg/cmd/pcmd>");
								}
							}else{
								p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add <msg/cmd/pcmd>");
							}
							return true;
						}else{
							p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.RED + "You do not have Access to this command");
						}
					} if(args[0].equalsIgnoreCase("stop")){
						if(getConfig().getString("Player." + p.getName() + ".Now") == null){
							p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "You were not in Add-Mode");
							return true;
						}
						addmode.setAddMode(p, false);
						getConfig().set("Player." + p.getName() + ".Now", null);
						saveConfig();
						p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "Successfully stopped the Add-Mode");
					}
				}else{
					p.sendMessage(ChatColor.GRAY + "[BlockCommand] " + ChatColor.BLUE + "/bc add/stop");
				}
			}
		}else{
			System.out.print("[BlockCommand] This command is a player command");
		}
		return true;
	}
}
