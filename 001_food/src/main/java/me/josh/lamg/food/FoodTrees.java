/*
 * Plugin entry point: on enable it loads the configuration, writes any missing iLife food
 * switches, saves the file, and then registers one listener for block breaks and leaf decay. That
 * listener reads the switches through this plugin on every event. For that reason config must be
 * assigned before the listener is registered.
 */
package me.josh.lamg.food;

import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.block.BlockListener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

public class FoodTrees extends JavaPlugin{

	
	//Listeners
	private BlockListener blocklistener = new BlockListener();
	
    //logging
    public Logger log = Logger.getLogger("Minecraft");
    
    //Configuration
    public Configuration config;
	
	@Override
	public void onDisable() {
	log.info(getDescription().getName() + " version " + getDescription().getVersion() + " is Disabled!" + "Made and Maintained by sampledev & Alex Example!" + "Enjoy!");
	}

	@Override
	public void onEnable() {
		  //Configuration
		   config = this.getConfiguration();
		   config.load();
		   // getBoolean with a default stores that default when the key is absent, so these calls
		   // with discarded results add missing switches for save to write and leave existing
		   // values alone.
		   config.getBoolean("iLife.Apples", true);
		   config.getBoolean("iLife.GoldenApple", false);
		   config.getBoolean("iLife.Pork", false);
		   config.getBoolean("iLife.GrilledPork", false);
		   config.getBoolean("iLife.Bread", false);
		   config.getBoolean("iLife.RawFish", false);
		   config.getBoolean("iLife.CookedFish", false);
		   config.getBoolean("iLife.Cookie", false);
		   config.getBoolean("iLife.MushroomSoup", false);
		   config.getBoolean("iLife.Watermelon", false);
		   config.getBoolean("iLife.RawBeef", false);
		   config.getBoolean("iLife.CookedBeef", false);
		   config.getBoolean("iLife.RawChicken", false);
		   config.getBoolean("iLife.CookedChicken", false);
		   config.getBoolean("iLife.RottenFlesh", false);
		   config.save();
		   
		  //Register Events
		   PluginManager pm = getServer().getPluginManager();
		   blocklistener = new FoodTreesBlocklistener(this);
		   // Highest runs after lower priorities, so the listener's isCancelled checks see what
		   // those listeners decided.
		   pm.registerEvent(Event.Type.BLOCK_BREAK, blocklistener, Event.Priority.Highest, this);
		   pm.registerEvent(Event.Type.LEAVES_DECAY, blocklistener, Event.Priority.Highest, this);
		   
		  //Logging
		   log.info(getDescription().getName() + " version " + getDescription().getVersion() + " is Enabled!" + "Made and Maintained by sampledev & Alex Example!" + "Enjoy!");
	}

}
