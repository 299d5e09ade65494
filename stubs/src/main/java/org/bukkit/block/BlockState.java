// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/** A snapshot of a block: its type and world as they were when it was taken. */
public class BlockState {
    private final Material type;
    private final World world;

    public BlockState(Material type, World world) {
        this.type = type;
        this.world = world;
    }

    public Material getType() {
        return type;
    }

    public World getWorld() {
        return world;
    }
}
