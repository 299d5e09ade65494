/*
 * Writes default drop weights to the configuration when the plugin is enabled, reloads it, and
 * registers one block listener for block breaks and leaf decay at the highest priority. The
 * listener reads its weights from this plugin's configuration. The ft reload command rereads the
 * file, so edited weights apply to later drops.
 */
package me.josh.lamg.food;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

public class FoodTrees extends JavaPlugin {
	private final FoodTreesBlocklistener blocklistener = new FoodTreesBlocklistener(this);
	public Logger log = Logger.getLogger("Minecraft");
	public Configuration config;

	@Override
	public void onDisable() {
		log.info(this.getDescription().getName() + " version " + this.getDescription().getVersion() + " "+ "is Disabled!"+"Made and Maintained by exampledev!"+"Enjoy!");
	}

	@Override
	public void onEnable() {
        config = this.getConfiguration();
        config.load();
        // makeConfig saves a file holding every weight, and the second load rereads that file so
        // the values in memory match what is on disk.
        this.makeConfig();
        config.load();
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.BLOCK_BREAK, blocklistener, Event.Priority.Highest, this);
		pm.registerEvent(Event.Type.LEAVES_DECAY, blocklistener, Event.Priority.Highest, this);
		log.info(this.getDescription().getName() + " version " + this.getDescription().getVersion() + " "+ "is Enabled!"+"Made and Maintained by exampledev!"+"Tester deserves a cookie:D");
	}
	/**
	 * The results are discarded: each getInt call puts its key into the configuration with a
	 * default of 10 when the key is missing, so save() writes a file with all nineteen weights and
	 * keeps any existing values.
	 */
	private void makeConfig(){
		config.getInt("FoodTrees.Apples", 10);
		config.getInt("FoodTrees.GoldenApple", 10);
		config.getInt("FoodTrees.Pork", 10);
		config.getInt("FoodTrees.GrilledPork", 10);
		config.getInt("FoodTrees.Bread", 10);
		config.getInt("FoodTrees.RawFish", 10);
		config.getInt("FoodTrees.CookedFish", 10);
		config.getInt("FoodTrees.Cookie", 10);
		config.getInt("FoodTrees.MushroomSoup", 10);
		config.getInt("FoodTrees.Watermelon", 10);
		config.getInt("FoodTrees.RawBeef", 10);
		config.getInt("FoodTrees.CookedBeef", 10);
		config.getInt("FoodTrees.RawChicken", 10);
		config.getInt("FoodTrees.CookedChicken", 10);
		config.getInt("FoodTrees.RottenFlesh", 10);
		config.getInt("FoodTrees.Nothing", 10);
		config.getInt("FoodTrees.Watermelonseeds", 10);
		config.getInt("FoodTrees.Pumpkinseeds", 10);
		config.getInt("FoodTrees.Cocoabeans", 10);
		config.save();
	}
	/**
	 * Handles only /ft reload from a player. Console senders are refused before the command name
	 * is checked, and returning false for any other command or argument makes Bukkit show the
	 * command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[]
	        args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("ft") && args.length > 0 && args[0].equalsIgnoreCase("reload")) {
			if (player.hasPermission("foodtrees.reload")){
				config.load();
				player.sendMessage(ChatColor.GREEN + "Reloaded FoodTrees V0.8 Config file.");
				return true;
			}
			else{
				player.sendMessage(ChatColor.DARK_RED + "Sorry, you don't have permission to do that. Call an Admin");
				return true;
			}
		}
		}
		else{
			sender.sendMessage("consoles cant use this commands");
			return false;
		}
		return false;
	}
}
