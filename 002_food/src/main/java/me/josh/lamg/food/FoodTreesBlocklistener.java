/*
 * Turns broken or decaying leaf blocks into a random food drop, picked by weighted chance from the
 * plugin configuration. Both event handlers skip events that are already cancelled and pass the
 * block to dropFood. dropFood ignores anything but leaves, rereads all nineteen weights, builds
 * running totals and rolls one number below the grand total. The roll falls in exactly one
 * half-open range, so each leaf yields at most one item, and the Nothing weight adds a range that
 * drops none.
 */
package me.josh.lamg.food;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.config.Configuration;

public class FoodTreesBlocklistener extends BlockListener {
	/**
	 * Set by the constructor and shared by every instance. dropFood reads the configuration
	 * through it, so a listener must be constructed before any event reaches it.
	 */
	public static FoodTrees plugin;
	public static boolean message = false;
	public static Player p;
	public FoodTreesBlocklistener(FoodTrees instance){
	     plugin = instance;
	}
	@Override
	public void onBlockBreak(BlockBreakEvent event) {
		// The listener is registered at Highest priority, so cancellations made by handlers at
		// lower priorities are already visible here and stop the drop.
		if (event.isCancelled()) return;
		if (event instanceof Player){
			p = event.getPlayer();
			this.dropFood(event.getBlock(), p);
		}
		// The one-argument overload runs for every uncancelled break; dropFood itself returns
		// without dropping anything when the block is not leaves.
		this.dropFood(event.getBlock());
	}
	@Override
	public void onLeavesDecay(LeavesDecayEvent event) {
		if (event.isCancelled()) return;
		// Leaves that decay on their own go through the same weighted drop as broken ones.
		this.dropFood(event.getBlock());	
	}
	/**
	 * The weights are fetched on each call rather than cached, so values loaded by the reload
	 * command take effect on the next leaf.
	 */
	void dropFood(Block b, Player p){
		Configuration config = plugin.getConfiguration();
		if (b.getType() == Material.LEAVES){
			// Keys missing from the file fall back to 10, which matches the defaults makeConfig
			// writes.
			int Apples = config.getInt("FoodTrees.Apples", 10);
			int Goldenapple = config.getInt("FoodTrees.GoldenApple", 10);
			int pork = config.getInt("FoodTrees.Pork", 10);
			int Grilledpork = config.getInt("FoodTrees.GrilledPork", 10);
			int bread = config.getInt("FoodTrees.Bread", 10);
			int rawfish = config.getInt("FoodTrees.RawFish", 10);
			int cookedfish = config.getInt("FoodTrees.CookedFish", 10);
			int cookie = config.getInt("FoodTrees.Cookie", 10);
			int mushroomsoup = config.getInt("FoodTrees.MushroomSoup", 10);
			int watermelon = config.getInt("FoodTrees.Watermelon", 10);
			int rawbeef = config.getInt("FoodTrees.RawBeef", 10);
			int cookedbeef = config.getInt("FoodTrees.CookedBeef", 10);
			int rawchicken = config.getInt("FoodTrees.RawChicken", 10);
			int cookedchicken = config.getInt("FoodTrees.CookedChicken", 10);
			int rottenflesh = config.getInt("FoodTrees.RottenFlesh", 10);
			int Pumpkinseeds = config.getInt("FoodTrees.Pumpkinseeds", 10);
			int Watermelonseeds = config.getInt("FoodTrees.Watermelonseeds", 10);
			int Cocobeans = config.getInt("FoodTrees.Cocoabeans", 10);
			int nothing = config.getInt("FoodTrees.Nothing", 10);
			// Running totals of the weights: each drop owns the range up to its total
			int goldt = Apples + Goldenapple;
			int porkt = goldt + pork;
			int grilledt = porkt + Grilledpork;
			int breadt = grilledt + bread;
			int rawfisht = breadt + rawfish;
			int cookedfisht = rawfisht + cookedfish;
			int cookiet = cookedfisht + cookie;
			int mushroomt = cookiet + mushroomsoup;
			int watermelont = mushroomt + watermelon;
			int rawbeeft = watermelont + rawbeef;
			int cookedbeeft = rawbeeft + cookedbeef;
			int rawchickent = cookedbeeft + rawchicken;
			int cookedchickent = rawchickent + cookedchicken;
			int rottenflesht = cookedchickent + rottenflesh;
			int pumpkinseedt = rottenflesht + Pumpkinseeds;
			int watermelonseedt = pumpkinseedt + Watermelonseeds;
			int cocoat = watermelonseedt + Cocobeans;
			// The Nothing weight only widens the total. Rolls from cocoat up to nothingt match
			// no branch and drop nothing. With all defaults the total is 190, so rolls 180 to 189
			// give no item.
			int nothingt = cocoat + nothing;
			Random random = new Random();
			// nextInt returns a value from 0 up to nothingt minus one, and throws
			// IllegalArgumentException when the total is not positive, as when every weight is set
			// to 0.
			int rand = random.nextInt(nothingt);
			// Apples needs no lower bound because the roll is never negative. Each later test
			// starts where the previous range ends, so no two branches can both fire.
			if (rand < Apples){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.APPLE, 1));
			}
			if (rand >= Apples && rand < goldt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.GOLDEN_APPLE, 1));
			}
			if (rand >= goldt && rand < porkt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.PORK, 1));
			}
			if (rand >= porkt && rand < grilledt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.GRILLED_PORK, 1));
			}
			if (rand >= grilledt && rand < breadt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.BREAD, 1));
			}
			if (rand >= breadt && rand < rawfisht){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.RAW_FISH, 1));
			}
			if (rand >= rawfisht && rand < cookedfisht){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COOKED_FISH, 1));
			}
			if (rand >= cookedfisht && rand < cookiet){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COOKIE, 1));
			}
			if (rand >= cookiet && rand < mushroomt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.MUSHROOM_SOUP, 1));
			}
			if (rand >= mushroomt && rand < watermelont){
				// The Watermelon weight drives this branch, and the item dropped is
				// Material.MELON.
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.MELON, 1));
			}
			if (rand >= watermelont && rand < rawbeeft){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.RAW_BEEF, 1));
			}
			if (rand >= rawbeeft && rand < cookedbeeft){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COOKED_BEEF, 1));
			}
			if (rand >= cookedbeeft && rand < rawchickent){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.RAW_CHICKEN, 1));
			}
			if (rand >= rawchickent && rand < cookedchickent){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COOKED_CHICKEN, 1));
			}
			if (rand >= cookedchickent && rand < rottenflesht){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.ROTTEN_FLESH, 1));
			}
			if (rand >= rottenflesht && rand < pumpkinseedt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.PUMPKIN_SEEDS, 1));
			}
			if (rand >= pumpkinseedt && rand < watermelonseedt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.MELON_SEEDS, 1));
			}
			if (rand >= watermelonseedt && rand < cocoat){
				// dropItem places the stack at the block's location without the random offset that
				// dropItemNaturally gives the other drops. The damage value 3 picks which ink sack
				// variant is dropped.
				b.getWorld().dropItem(b.getLocation(), new ItemStack(Material.INK_SACK, 1, (short) 3));
			}
		}
	}
	/**
	 * Runs the same weighted selection as the two-argument overload, and is the overload both
	 * event handlers call for uncancelled events.
	 */
	void dropFood(Block b){
		Configuration config = plugin.getConfiguration();
		// Any other block type returns without reading the weights.
		if (b.getType() == Material.LEAVES){
			int Apples = config.getInt("FoodTrees.Apples", 10);
			int Goldenapple = config.getInt("FoodTrees.GoldenApple", 10);
			int pork = config.getInt("FoodTrees.Pork", 10);
			int Grilledpork = config.getInt("FoodTrees.GrilledPork", 10);
			int bread = config.getInt("FoodTrees.Bread", 10);
			int rawfish = config.getInt("FoodTrees.RawFish", 10);
			int cookedfish = config.getInt("FoodTrees.CookedFish", 10);
			int cookie = config.getInt("FoodTrees.Cookie", 10);
			int mushroomsoup = config.getInt("FoodTrees.MushroomSoup", 10);
			int watermelon = config.getInt("FoodTrees.Watermelon", 10);
			int rawbeef = config.getInt("FoodTrees.RawBeef", 10);
			int cookedbeef = config.getInt("FoodTrees.CookedBeef", 10);
			int rawchicken = config.getInt("FoodTrees.RawChicken", 10);
			int cookedchicken = config.getInt("FoodTrees.CookedChicken", 10);
			int rottenflesh = config.getInt("FoodTrees.RottenFlesh", 10);
			int Pumpkinseeds = config.getInt("FoodTrees.Pumpkinseeds", 10);
			int Watermelonseeds = config.getInt("FoodTrees.Watermelonseeds", 10);
			int Cocobeans = config.getInt("FoodTrees.Cocoabeans", 10);
			int nothing = config.getInt("FoodTrees.Nothing", 10);
			// Running totals of the weights: each drop owns the range up to its total
			int goldt = Apples + Goldenapple;
			int porkt = goldt + pork;
			int grilledt = porkt + Grilledpork;
			int breadt = grilledt + bread;
			int rawfisht = breadt + rawfish;
			int cookedfisht = rawfisht + cookedfish;
			int cookiet = cookedfisht + cookie;
			int mushroomt = cookiet + mushroomsoup;
			int watermelont = mushroomt + watermelon;
			int rawbeeft = watermelont + rawbeef;
			int cookedbeeft = rawbeeft + cookedbeef;
			int rawchickent = cookedbeeft + rawchicken;
			int cookedchickent = rawchickent + cookedchicken;
			int rottenflesht = cookedchickent + rottenflesh;
			int pumpkinseedt = rottenflesht + Pumpkinseeds;
			int watermelonseedt = pumpkinseedt + Watermelonseeds;
			int cocoat = watermelonseedt + Cocobeans;
			// A large Nothing weight lowers every item's chance: with the others at 10 and Nothing
			// at 180, the total is 360, so an apple drops on 10 of 360 rolls.
			int nothingt = cocoat + nothing;
			Random random = new Random();
			// If the weights sum past Integer.MAX_VALUE, nothingt wraps to a negative value and
			// nextInt throws IllegalArgumentException instead of rolling.
			int rand = random.nextInt(nothingt);
			if (rand < Apples){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.APPLE, 1));
			}
			if (rand >= Apples && rand < goldt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.GOLDEN_APPLE, 1));
			}
			if (rand >= goldt && rand < porkt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.PORK, 1));
			}
			if (rand >= porkt && rand < grilledt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.GRILLED_PORK, 1));
			}
			if (rand >= grilledt && rand < breadt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.BREAD, 1));
			}
			if (rand >= breadt && rand < rawfisht){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.RAW_FISH, 1));
			}
			if (rand >= rawfisht && rand < cookedfisht){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COOKED_FISH, 1));
			}
			if (rand >= cookedfisht && rand < cookiet){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COOKIE, 1));
			}
			if (rand >= cookiet && rand < mushroomt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.MUSHROOM_SOUP, 1));
			}
			if (rand >= mushroomt && rand < watermelont){
				// Rolls from mushroomt up to watermelont drop a melon; with the default weights
				// that is 90 to 99.
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.MELON, 1));
			}
			if (rand >= watermelont && rand < rawbeeft){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.RAW_BEEF, 1));
			}
			if (rand >= rawbeeft && rand < cookedbeeft){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COOKED_BEEF, 1));
			}
			if (rand >= cookedbeeft && rand < rawchickent){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.RAW_CHICKEN, 1));
			}
			if (rand >= rawchickent && rand < cookedchickent){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COOKED_CHICKEN, 1));
			}
			if (rand >= cookedchickent && rand < rottenflesht){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.ROTTEN_FLESH, 1));
			}
			// With the default weights, pumpkin seeds cover rolls 150 to 159.
			if (rand >= rottenflesht && rand < pumpkinseedt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.PUMPKIN_SEEDS, 1));
			}
			if (rand >= pumpkinseedt && rand < watermelonseedt){
				b.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.MELON_SEEDS, 1));
			}
			// This is the last item range, 170 to 179 with the default weights. Rolls at or above
			// cocoat fail every test, and the method ends without a drop.
			if (rand >= watermelonseedt && rand < cocoat){
				b.getWorld().dropItem(b.getLocation(), new ItemStack(Material.INK_SACK, 1, (short) 3));
			}
		}
	}
}
