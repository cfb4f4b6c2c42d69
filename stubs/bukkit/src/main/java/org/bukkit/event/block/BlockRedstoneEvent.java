// Stand-in for the Bukkit server API (stubs/bukkit): a plain host, not the real server.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockRedstoneEvent {
	private final Block block;
	private final int newCurrent;

	public BlockRedstoneEvent(Block block, int newCurrent) {
		this.block = block;
		this.newCurrent = newCurrent;
	}

	public Block getBlock() {
		return block;
	}

	public int getNewCurrent() {
		return newCurrent;
	}
}
