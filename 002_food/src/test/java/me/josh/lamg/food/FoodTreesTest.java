/*
 * Checks version 0.8 of the FoodTrees plugin, whose config gives each food a weight under a
 * FoodTrees section, by running it in StandInServer over a temporary plugins folder. only builds a
 * config in which one key weighs 1 and the rest 0, which makes each drop certain. assertEachDrops
 * starts a fresh server on such a config and expects the same drops on every line. The tests cover
 * the weights enable writes, weighted drops on leaf break and decay, ignored cancelled events and
 * other blocks, and the /ft command with its permission, console and usage replies.
 */
package me.josh.lamg.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** The plugin loaded from this module's classes through plugin.yml by the stand-in server. */
public class FoodTreesTest {
	/**
	 * The 19 weight keys the plugin is expected to write, Nothing among them; only uses them to
	 * spell out a full config.
	 */
	private static final List<String> KEYS = List.of("Apples", "GoldenApple", "Pork", "GrilledPork", "Bread", "RawFish",
			"CookedFish", "Cookie", "MushroomSoup", "Watermelon", "RawBeef", "CookedBeef", "RawChicken", "CookedChicken",
			"RottenFlesh", "Nothing", "Watermelonseeds", "Pumpkinseeds", "Cocoabeans");
	/**
	 * The end of a drop made through dropItemNaturally with one item of data 0, as World and
	 * ItemStack print it.
	 */
	private static final String AT = " x1 data 0 at world 8,64,8 (naturally)";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private StandInServer server;

	private File config() {
		return new File(folder.getRoot(), "FoodTrees/config.yml");
	}

	/** A config with every weight 0 but the one named, which is 1. */
	private static String only(String key) {
		// For example, only("Pork") gives "FoodTrees: {Apples: 0, GoldenApple: 0, Pork: 1, ...}",
		// so Pork holds 1 of a total of 1.
		return KEYS.stream().map(k -> k + ": " + (k.equals(key) ? 1 : 0)).collect(Collectors.joining(", ", "FoodTrees: {", "}"));
	}

	private void write(String yaml) throws Exception {
		config().getParentFile().mkdirs();
		Files.writeString(config().toPath(), yaml);
	}

	/** Starts a server with this module's plugin, config.yml holding yaml first unless it is null. */
	private void start(String yaml) throws Exception {
		if (yaml != null) {
			write(yaml);
		}
		server = new StandInServer(folder.getRoot(), new PrintStream(console, true));
		server.load(new File("target/classes"));
	}

	private String output(String line) {
		console.reset();
		server.handle(line);
		return console.toString();
	}

	private List<String> drops(String line) {
		return output(line).lines().filter(l -> l.startsWith("drop ")).collect(Collectors.toList());
	}

	/** Starts with one weight 1, the rest 0, and checks that each of 50 lines drops exactly what is expected. */
	private void assertEachDrops(String line, String key, List<String> expected) throws Exception {
		// start rewrites the config and loads a new server, so each call within one test begins
		// from its own weights.
		start(only(key));
		for (int i = 0; i < 50; i++) {
			assertEquals(expected, drops(line));
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void enableWritesMissingWeightsAndKeepsThoseInTheFile() throws Exception {
		start("FoodTrees: {Apples: 3}");
		assertTrue(console.toString().contains("FoodTrees version 0.8 is Enabled!"));
		Map<String, Object> written = ((Map<String, Map<String, Object>>) new Yaml().load(Files.readString(config().toPath()))).get("FoodTrees");
		assertEquals(Set.copyOf(KEYS), written.keySet());
		assertEquals(3, written.get("Apples"));
		// The 18 keys missing from the file get the default of 10, while Apples keeps its 3.
		assertEquals(18, written.values().stream().filter(v -> v.equals(10)).count());
	}

	@Test
	public void leafBreakDropsByWeight() throws Exception {
		start(null);
		Set<String> seen = new HashSet<>();
		int dropped = 0;
		for (int i = 0; i < 1900; i++) {
			List<String> drops = drops("break LEAVES");
			assertTrue(drops.toString(), drops.size() <= 1);
			for (String drop : drops) {
				// The second word is the material, so Cocoabeans counts as INK_SACK.
				seen.add(drop.split(" ")[1]);
				dropped++;
			}
		}
		// 18 items of weight 10 each, and Nothing, of a total of 190.
		assertEquals(seen.toString(), 18, seen.size());
		// Of a total of 190, 180 drop something, so 1900 breaks expect 1800 drops. The spread is
		// about 9.5, so 50 allows over five times that.
		assertEquals(1800, dropped, 50);

		assertEachDrops("break LEAVES", "GoldenApple", List.of("drop GOLDEN_APPLE" + AT));
		// Cocoabeans drops INK_SACK with data 3 through dropItem, so its line lacks the
		// "(naturally)" of AT.
		assertEachDrops("break LEAVES", "Cocoabeans", List.of("drop INK_SACK x1 data 3 at world 8,64,8"));
		assertEachDrops("break LEAVES", "Nothing", List.of());
	}

	@Test
	public void leafDecayDropsByWeight() throws Exception {
		assertEachDrops("decay", "Pork", List.of("drop PORK" + AT));
	}

	@Test
	public void cancelledEventsAndOtherBlocksDropNothing() throws Exception {
		for (String line : List.of("break LEAVES cancelled", "decay cancelled", "break STONE")) {
			assertEachDrops(line, "Apples", List.of());
		}
	}

	@Test
	public void reloadByAPlayerWithPermissionAppliesTheNewWeights() throws Exception {
		start(only("Apples"));
		assertEquals(List.of("drop APPLE" + AT), drops("break LEAVES"));
		// The new file is only on disk; the plugin keeps the weights it loaded until a reload.
		write(only("Watermelon"));
		// op makes the player's hasPermission return true.
		output("op");
		// ChatColor prints as a section sign and a code letter ahead of the text.
		assertEquals("[to Player] " + ChatColor.GREEN + "Reloaded FoodTrees V0.8 Config file.\n", output("/ft reload"));
		assertEquals(List.of("drop MELON" + AT), drops("break LEAVES"));
	}

	@Test
	public void reloadRefusedWithoutPermissionOrFromTheConsoleAndUsageWithoutReload() throws Exception {
		start(only("Apples"));
		// Pork is written but never reloaded, so APPLE must still drop at the end.
		write(only("Pork"));
		assertEquals("[to Player] " + ChatColor.DARK_RED + "Sorry, you don't have permission to do that. Call an Admin\n",
				output("/ft reload"));
		// Without "/" the sender is the console; the server sends the usage after the refusal only
		// because onCommand returned false.
		assertEquals("[to console] consoles cant use this commands\n[to console] /ft reload\n", output("ft reload"));
		output("op");
		// With no arguments, only the usage comes back, which again means onCommand returned
		// false.
		assertEquals("[to Player] /ft reload\n", output("/ft"));
		assertEquals(List.of("drop APPLE" + AT), drops("break LEAVES"));
	}

	@Test
	public void stopLogsDisabled() throws Exception {
		start(null);
		// run stops at "stop" and calls onDisable on each plugin, whose log line arrives through
		// the "Minecraft" logger handler.
		server.run(new BufferedReader(new StringReader("stop\n")));
		assertTrue(console.toString().contains("FoodTrees version 0.8 is Disabled!"));
	}
}
