// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class LeavesDecayEvent extends BlockEvent {
    public LeavesDecayEvent(Block block) {
        super(Type.LEAVES_DECAY, block);
    }
}
