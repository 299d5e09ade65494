// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.command;

/** A command that a plugin declares in its plugin.yml. */
public class Command {
    private final String name;
    private final String usage;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }
}
