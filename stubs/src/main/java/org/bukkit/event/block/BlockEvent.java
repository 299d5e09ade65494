// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/** An event on one block, which a listener may cancel. */
public abstract class BlockEvent extends Event {
    private final Block block;
    private boolean cancelled;

    protected BlockEvent(Type type, Block block) {
        super(type);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
