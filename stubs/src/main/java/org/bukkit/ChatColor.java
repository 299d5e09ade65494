// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit;

/** A colour for chat text; its text is the colour code that a client reads. */
public enum ChatColor {
    DARK_RED('4'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
