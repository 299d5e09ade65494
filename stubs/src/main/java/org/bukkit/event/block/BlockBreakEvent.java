// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent {
    private final Player player;

    public BlockBreakEvent(Block block, Player player) {
        super(Type.BLOCK_BREAK, block);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
