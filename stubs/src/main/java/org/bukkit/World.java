// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ItemStack;

/** A world that prints each item dropped into it to the server console. */
public class World {
    private final String name;
    private final PrintStream console;

    public World(String name, PrintStream console) {
        this.name = name;
        this.console = console;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        console.println("drop " + item + " at " + location + " (naturally)");
    }

    public void dropItem(Location location, ItemStack item) {
        console.println("drop " + item + " at " + location);
    }

    @Override
    public String toString() {
        return name;
    }
}
