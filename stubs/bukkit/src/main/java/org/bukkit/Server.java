// Stand-in for the Bukkit server API (stubs/bukkit): a plain host, not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The host: one world, one plug-in loaded from its jar, and a console that reads one action a
 * line (see the README) and prints what players are sent and which commands the server runs.
 */
public class Server {
	private final File root;
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			System.out.println(ChatColor.stripColor(message));
		}
	};
	private JavaPlugin plugin;

	public Server(File root) {
		this.root = root;
		// Each new host replaces the static server here, so a restart can set it again; Bukkit's
		// own setServer throws once a server is already set.
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("usage: java -jar bukkit.jar <plug-in jar>");
			return;
		}
		Server server = new Server(new File("."));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.handle(line)) {
		}
		server.stop();
	}

	public void load(File jar) throws Exception {
		plugin = JavaPlugin.load(this, jar, root);
		plugin.onEnable();
	}

	public void stop() {
		if (plugin != null) {
			plugin.onDisable();
			plugin = null;
		}
	}

	/** Carries out one console line; false once the line is "stop". */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				return true;
			case "stop":
				return false;
			case "console":
				dispatchCommand(console, line.trim().substring("console".length()).trim());
				return true;
			case "op":
			case "deop":
				player(words[1]).setOp(words[0].equals("op"));
				return true;
			case "grant":
				player(words[1]).grant(words[2]);
				return true;
			case "redstone":
				pluginManager.callEvent(new BlockRedstoneEvent(block(words, 1), Integer.parseInt(words[4])));
				return true;
			}
			Player player = player(words[0]);
			String rest = line.trim().substring(words[0].length()).trim();
			if (rest.startsWith("/")) {
				dispatchCommand(player, rest.substring(1));
			} else if (words[1].equals("move")) {
				player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				pluginManager.callEvent(new PlayerMoveEvent(player));
			} else if (words[1].equals("left") || words[1].equals("right")) {
				Action action = words[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
				Material item = words.length > 5 ? Material.valueOf(words[5].toUpperCase()) : Material.AIR;
				PlayerInteractEvent event = new PlayerInteractEvent(player, action, item, block(words, 2));
				pluginManager.callEvent(event);
				if (event.isCancelled()) {
					System.out.println(player.getName() + "'s click was cancelled");
				}
			} else {
				System.out.println("Unknown action: " + line);
			}
		} catch (RuntimeException e) {
			System.out.println("Could not carry out '" + line + "': " + e);
		}
		return true;
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0.5, 64, 0.5)));
	}

	private Block block(String[] words, int from) {
		return new Block(world, Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** Runs a command line (no slash) as the sender: the plug-in's when it owns it, else printed. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = plugin == null ? null : plugin.getCommand(words[0]);
		// A command line that the one loaded plug-in does not own is only printed and gives false
		// in this stub; a real server runs its own commands, such as say, or tells the sender that
		// the command is unknown.
		if (command == null) {
			System.out.println(sender.getName() + " issued server command: /" + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
