// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
