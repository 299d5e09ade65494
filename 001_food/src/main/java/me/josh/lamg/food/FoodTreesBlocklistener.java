/*
 * Gives leaf blocks a chance to drop one food item when a player breaks them or when they decay.
 * Each handler rolls one random number, then walks the food switches in the plugin's
 * configuration. An item drops only when its switch is on and the roll equals that item's fixed
 * slot. The plugin reference is a static field set by the constructor, and the configuration must
 * already be loaded, which onEnable does before registering.
 */
package me.josh.lamg.food;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.inventory.ItemStack;

public class FoodTreesBlocklistener extends BlockListener{

	/**
	 * Static, so every instance shares the plugin from the most recent construction; the handlers
	 * read plugin.config through it on each event, so they see the current in-memory switches.
	 */
	public static FoodTrees plugin;
	public static boolean message = false;
	
	public FoodTreesBlocklistener(FoodTrees instance) {
		plugin = instance;
	}
	
	public void onBlockBreak(BlockBreakEvent event){
		// Breaks already cancelled by a lower-priority listener give no drops.
		if(event.isCancelled()) return;
		
		// A snapshot of the broken block, used for the type check and to reach its world.
		BlockState b = event.getBlock().getState();
		
		if(b.getType() == Material.LEAVES){
			Random random = new Random();
			// The roll is 1 to 40, and slots 1 through 16 each belong to one food, so an enabled
			// food drops with chance 1 in 40; rolls of 17 to 40 drop nothing. Because the roll is
			// a single value, at most one item drops per break. With all 16 switches on, the
			// chance of any drop is 16/40, or 40 percent.
			int rand = random.nextInt(40) +1;
	
			// The default false here applies only when the key is absent; onEnable stores true for
			// Apples, so apples drop unless the file says otherwise.
			if(plugin.config.getBoolean("iLife.Apples", false)){
				if(rand == 1){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.APPLE, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.GoldenApple", false)){
				if(rand == 2){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.GOLDEN_APPLE, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.Pork", false)){
				if(rand == 3){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.PORK, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.GrilledPork", false)){
				if(rand == 4){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.GRILLED_PORK, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.Bread", false)){
				if(rand == 5){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.BREAD, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.RawFish", false)){
				if(rand == 6){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.RAW_FISH, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.CookedFish", false)){
				if(rand == 7){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.COOKED_FISH, 1));
				}
			}
			
			// iLife.Cake is read like the others and counts as off when the key is absent from the
			// configuration.
			if(plugin.config.getBoolean("iLife.Cake", false)){
				if(rand == 8){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.CAKE, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.Cookie", false)){
				if(rand == 9){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.COOKIE, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.MushroomSoup", false)){
				if(rand == 10){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.MUSHROOM_SOUP, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.Watermelon", false)){
				if(rand == 11){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.MELON, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.RawBeef", false)){
				if(rand == 12){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.RAW_BEEF, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.CookedBeef", false)){
				if(rand == 13){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.COOKED_BEEF, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.RawChicken", false)){
				if(rand == 14){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.RAW_CHICKEN, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.CookedChicken", false)){
				if(rand == 15){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.COOKED_CHICKEN, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.RottenFlesh", false)){
				if(rand == 16){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.ROTTEN_FLESH, 1));
				}
			}
		}
	}	
	
	public void onLeavesDecay(LeavesDecayEvent event){
		// Skips decay that an earlier listener cancelled, so no food appears for leaves that stay.
		if(event.isCancelled()) return; 
		BlockState b = event.getBlock().getState();
		
		if(b.getType() == Material.LEAVES){
			// A new Random is made per event; each event's roll is independent of the others.
			Random random = new Random();
			// Same slot table as onBlockBreak, but the roll covers 1 to 30, so each enabled food
			// drops with chance 1 in 30, and all 16 together give 16/30, about 53 percent.
			int rand = random.nextInt(30) +1;
	
			if(plugin.config.getBoolean("iLife.Apples", false)){
				if(rand == 1){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.APPLE, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.GoldenApple", false)){
				if(rand == 2){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.GOLDEN_APPLE, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.Pork", false)){
				if(rand == 3){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.PORK, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.GrilledPork", false)){
				if(rand == 4){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.GRILLED_PORK, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.Bread", false)){
				if(rand == 5){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.BREAD, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.RawFish", false)){
				if(rand == 6){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.RAW_FISH, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.CookedFish", false)){
				if(rand == 7){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.COOKED_FISH, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.Cake", false)){
				if(rand == 8){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.CAKE, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.Cookie", false)){
				if(rand == 9){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.COOKIE, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.MushroomSoup", false)){
				if(rand == 10){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.MUSHROOM_SOUP, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.Watermelon", false)){
				if(rand == 11){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.MELON, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.RawBeef", false)){
				if(rand == 12){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.RAW_BEEF, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.CookedBeef", false)){
				if(rand == 13){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.COOKED_BEEF, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.RawChicken", false)){
				if(rand == 14){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.RAW_CHICKEN, 1));
				}
			}
			
			if(plugin.config.getBoolean("iLife.CookedChicken", false)){
				if(rand == 15){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.COOKED_CHICKEN, 1));
				}
			}
			
			// Slot 16 is the highest used; a new food needs an unused slot no greater than 30 here
			// and 40 in onBlockBreak, or it can never drop.
			if(plugin.config.getBoolean("iLife.RottenFlesh", false)){
				if(rand == 16){
					b.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack (Material.ROTTEN_FLESH, 1));
				}
			}
		}
	}
}
