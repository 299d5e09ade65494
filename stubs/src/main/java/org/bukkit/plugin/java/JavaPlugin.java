// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.config.Configuration;

/** Base class of a plugin's main class, which the server loads from a jar. */
public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private Configuration configuration;

    /** Called by the server once, before onEnable. */
    public final void initialize(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        configuration = new Configuration(new File(dataFolder, "config.yml"));
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** The one config.yml of the plugin's data folder, the same object on every call. */
    public Configuration getConfiguration() {
        return configuration;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Handles a command from plugin.yml; false makes the server send the command's usage. */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
