// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.event;

/** Something that happens on the server and that the PluginManager hands to listeners. */
public abstract class Event {
    public enum Type { BLOCK_BREAK, LEAVES_DECAY }

    /** When a listener runs, lowest first; the plugins here register at Highest alone. */
    public enum Priority { Highest }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
