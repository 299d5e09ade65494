// Stand-in for the Bukkit server API, written from the calls of the plugins and the stand-in server.
package org.bukkit;

public enum Material {
    STONE, LEAVES,
    APPLE, GOLDEN_APPLE, PORK, GRILLED_PORK, BREAD, RAW_FISH, COOKED_FISH, CAKE, COOKIE,
    MUSHROOM_SOUP, MELON, RAW_BEEF, COOKED_BEEF, RAW_CHICKEN, COOKED_CHICKEN, ROTTEN_FLESH,
    PUMPKIN_SEEDS, MELON_SEEDS, INK_SACK
}
