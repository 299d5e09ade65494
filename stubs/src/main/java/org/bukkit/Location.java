// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit;

public class Location {
    private final World world;
    private final int x, y, z;

    public Location(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public String toString() {
        return world + " " + x + "," + y + "," + z;
    }
}
