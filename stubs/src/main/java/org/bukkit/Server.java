// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();
}
