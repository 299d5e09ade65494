// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.event.block;

/** Receives block events; a plugin overrides the handlers it needs, the others do nothing. */
public class BlockListener {
    public void onBlockBreak(BlockBreakEvent event) {
    }

    public void onLeavesDecay(LeavesDecayEvent event) {
    }
}
