/*
 * Gives the listeners and the command code one static store once init has set the plugin. Binding
 * getters and adders turn a kind from KINDS, a world name and block coordinates into a config
 * path, then read or set the string there. removeAll nulls that path for every kind. Add-mode
 * state and touch text sit in name-keyed maps that never reach disk.
 */
package org.black_ixx.blockCommand.storage;

import java.util.HashMap;
import java.util.Map;

import org.black_ixx.blockCommand.BlockCommand;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Bindings live in the plugin's config under "<Trigger>.<Kind>.<world name>.<x>.<y>.<z>", for
 * example "Touch.Msg.world.10.64.-5", and are written out by save(). Add mode and the last touch
 * text are kept per player in memory only.
 */
public class Storage {

	/**
	 * The getters and adders pick entries by index 0 to 6, so reordering or inserting here changes
	 * the key each of them uses; removeAll walks the whole array.
	 */
	private static final String[] KINDS = { "Touch.Msg", "Touch.Cmd", "Touch.PCmd", "Click.Msg", "Click.Cmd", "Click.PCmd", "Redstone.Cmd" };
	/**
	 * Both add-mode maps are keyed by player name, and setAddMode and removeAddMode fill and empty
	 * them together.
	 */
	private static final Map<String, Integer> addModeM = new HashMap<String, Integer>();
	private static final Map<String, String> addModeT = new HashMap<String, String>();
	private static final Map<String, String> playerTouch = new HashMap<String, String>();
	/**
	 * Null until init runs, and every config-backed method dereferences it.
	 */
	private static BlockCommand plugin;

	public static void init(BlockCommand blockCommand) {
		plugin = blockCommand;
	}

	public static void save() {
		plugin.saveConfig();
	}

	/**
	 * Mode 1 is a message, 2 a console command, 3 a player command.
	 */
	public static void setAddMode(Player p, int mode, String text) {
		addModeM.put(p.getName(), mode);
		addModeT.put(p.getName(), text);
	}

	/**
	 * 0 when the player is not in add mode.
	 */
	public static int getAddModeM(Player p) {
		Integer mode = addModeM.get(p.getName());
		// An absent entry unboxes to 0, which ClickListener reads as not being in add mode.
		return mode == null ? 0 : mode;
	}

	public static String getAddModeT(Player p) {
		return addModeT.get(p.getName());
	}

	public static void removeAddMode(Player p) {
		addModeM.remove(p.getName());
		addModeT.remove(p.getName());
	}

	public static String getString(String path) {
		// Bukkit's getString gives null for a path that is not set, which is how every binding
		// getter reports that nothing is bound.
		return plugin.getConfig().getString(path);
	}

	public static String getTouchMsg(String w, int x, int y, int z) {
		return getString(path(KINDS[0], w, x, y, z));
	}

	public static String getTouchCmd(String w, int x, int y, int z) {
		return getString(path(KINDS[1], w, x, y, z));
	}

	public static String getTouchPCmd(String w, int x, int y, int z) {
		return getString(path(KINDS[2], w, x, y, z));
	}

	public static String getClickMsg(String w, int x, int y, int z) {
		return getString(path(KINDS[3], w, x, y, z));
	}

	public static String getClickCmd(String w, int x, int y, int z) {
		return getString(path(KINDS[4], w, x, y, z));
	}

	public static String getClickPCmd(String w, int x, int y, int z) {
		return getString(path(KINDS[5], w, x, y, z));
	}

	public static String getRedstoneCmd(String w, int x, int y, int z) {
		return getString(path(KINDS[6], w, x, y, z));
	}

	public static void addTouchMsg(Location loc, String text) {
		add(KINDS[0], loc, text);
	}

	public static void addTouchCmd(Location loc, String text) {
		add(KINDS[1], loc, text);
	}

	public static void addTouchPCmd(Location loc, String text) {
		add(KINDS[2], loc, text);
	}

	public static void addClickMsg(Location loc, String text) {
		add(KINDS[3], loc, text);
	}

	public static void addClickCmd(Location loc, String text) {
		add(KINDS[4], loc, text);
	}

	public static void addClickPCmd(Location loc, String text) {
		add(KINDS[5], loc, text);
	}

	public static void addRedstoneCmd(Location loc, String text) {
		add(KINDS[6], loc, text);
	}

	/**
	 * Clears all seven kinds at the block.
	 */
	public static void removeAll(String w, int x, int y, int z) {
		for (String kind : KINDS) {
			// Setting a path to null removes it from the loaded config; the removal reaches the
			// file only when save runs.
			plugin.getConfig().set(path(kind, w, x, y, z), null);
		}
	}

	/**
	 * The last text the player's touch sent or ran, null until one is saved.
	 */
	public static String getPlayerTouch(Player p) {
		return playerTouch.get(p.getName());
	}

	public static void savePlayerTouch(Player p, String text) {
		playerTouch.put(p.getName(), text);
	}

	private static String path(String kind, String w, int x, int y, int z) {
		// For example, kind "Click.Cmd", world "world" and block 3, 64, -5 give
		// "Click.Cmd.world.3.64.-5".
		return kind + "." + w + "." + x + "." + y + "." + z;
	}

	private static void add(String kind, Location loc, String text) {
		// Only the block coordinates count, so a location of 1.5, 65.2, 1.5 is stored under block
		// 1, 65, 1.
		plugin.getConfig().set(path(kind, loc.getWorld().getName(), loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()), text);
	}
}
