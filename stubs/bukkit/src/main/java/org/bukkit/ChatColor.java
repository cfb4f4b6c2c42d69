// Stand-in for the Bukkit server API (stubs/bukkit): a plain host, not the real server.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), BLUE('9'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
