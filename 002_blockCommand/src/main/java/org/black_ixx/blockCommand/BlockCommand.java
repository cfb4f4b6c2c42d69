/*
 * Plugin entry point: on enable it fills in config defaults and saves them, registers the add-mode
 * listener always and the click, touch and redstone listeners only when their settings are true,
 * binds /bc to Commander and then initialises Storage. On disable it saves Storage.
 */
package org.black_ixx.blockCommand;

import org.black_ixx.blockCommand.commands.Commander;
import org.black_ixx.blockCommand.listeners.ClickListener;
import org.black_ixx.blockCommand.listeners.RedstoneEvent;
import org.black_ixx.blockCommand.listeners.TouchListener;
import org.black_ixx.blockCommand.storage.Storage;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockCommand extends JavaPlugin{

	private final AddModus addmode = new AddModus(this);
	public String version = "1.5.2";
	
	public void onDisable(){
		Storage.save();
		System.out.println("[BlockCommand] version " + version + " is disabled");
	}

	public void onEnable(){
		FileConfiguration config = getConfig();
        config.options().header("Config!! YAY ^^");
        config.addDefault("Settings.RemoveItem", 352);     
        config.addDefault("Settings.RedstoneItem", 331);
        config.addDefault("Settings.OnlyFloorTouch", true);
        config.addDefault("Settings.RedstoneListener", true);
        config.addDefault("Settings.ClickListener", true);
        config.addDefault("Settings.TouchListener", true);
        // copyDefaults puts missing keys into the loaded config while keeping values already set,
        // so the following save writes them to the file.
        config.options().copyDefaults(true);
        saveConfig();
		getServer().getPluginManager().registerEvents(addmode, this);	
		// The listener switches are only read here, so changing them takes effect on the next
		// enable.
		if(this.getConfig().getBoolean("Settings.ClickListener"))
		{
			getServer().getPluginManager().registerEvents(new ClickListener(this), this);
		}
		if(this.getConfig().getBoolean("Settings.TouchListener"))
		{
			getServer().getPluginManager().registerEvents(new TouchListener(this), this);
		}
		if(this.getConfig().getBoolean("Settings.RedstoneListener"))
		{
			getServer().getPluginManager().registerEvents(new RedstoneEvent(), this);
		}
		getCommand("bc").setExecutor(new Commander());
		// Storage is initialised after the listeners and executor are registered, all within this
		// same enable call.
		Storage.init(this);
		System.out.println("[BlockCommand] version " + version + " is enabled");
	}
}
