// Stand-in for the Bukkit server API (stubs/bukkit): a plain host, not the real server.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The name alone, so keys built from a world are the same in every run. */
	@Override
	public String toString() {
		return name;
	}
}
