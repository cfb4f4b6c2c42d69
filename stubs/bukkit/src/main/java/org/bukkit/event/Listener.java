// Stand-in for the Bukkit server API (stubs/bukkit): a plain host, not the real server.
package org.bukkit.event;

public interface Listener {
}
