// Stand-in for the Bukkit server API (stubs/bukkit): a plain host, not the real server.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
