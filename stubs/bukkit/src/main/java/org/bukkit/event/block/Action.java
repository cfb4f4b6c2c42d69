// Stand-in for the Bukkit server API (stubs/bukkit): a plain host, not the real server.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
