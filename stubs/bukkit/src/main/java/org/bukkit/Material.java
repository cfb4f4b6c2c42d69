// Stand-in for the Bukkit server API (stubs/bukkit): a plain host, not the real server.
package org.bukkit;

/** The legacy item ids that the plug-in's settings name, beside air and one plain block. */
public enum Material {
	AIR(0), STONE(1), REDSTONE(331), BONE(352);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
