// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    boolean hasPermission(String name);
}
