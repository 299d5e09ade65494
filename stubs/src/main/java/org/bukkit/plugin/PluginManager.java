// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Holds the listeners that plugins register and hands each fired event to them. */
public class PluginManager {
    private record Registration(Event.Type type, BlockListener listener, Event.Priority priority) {
    }

    private final List<Registration> registrations = new ArrayList<>();

    public void registerEvent(Event.Type type, BlockListener listener, Event.Priority priority, JavaPlugin plugin) {
        registrations.add(new Registration(type, listener, priority));
        registrations.sort(Comparator.comparing(Registration::priority));
    }

    /** Calls the listeners registered for the event's type, in priority order. */
    public void callEvent(Event event) {
        for (Registration registration : registrations) {
            if (registration.type() != event.getType()) {
                continue;
            }
            switch (event.getType()) {
            case BLOCK_BREAK -> registration.listener().onBlockBreak((BlockBreakEvent) event);
            case LEAVES_DECAY -> registration.listener().onLeavesDecay((LeavesDecayEvent) event);
            }
        }
    }
}
