/*
 * Checks the FoodTrees plugin compiled into target/classes by running it inside StandInServer.
 * Each test starts a server over a fresh temporary plugins folder, writing FoodTrees/config.yml
 * first when given YAML, then feeds it console lines and reads what it prints. drops keeps only
 * the "drop " lines printed for one line, and switches parses the iLife section of the config the
 * plugin saved. Drop chances are checked by counting over thousands of events against a tolerance.
 */
package me.josh.lamg.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** The plugin loaded from this module's classes through plugin.yml by the stand-in server. */
public class FoodTreesTest {
	/** Every switch on but Pork; Cake is on too, though enable does not write it. */
	private static final String ALL_BUT_PORK = "iLife: {Apples: true, GoldenApple: true, Pork: false, GrilledPork: true,"
			+ " Bread: true, RawFish: true, CookedFish: true, Cake: true, Cookie: true, MushroomSoup: true, Watermelon: true,"
			+ " RawBeef: true, CookedBeef: true, RawChicken: true, CookedChicken: true, RottenFlesh: true}";

	/**
	 * A new folder for each test is the plugins folder, so a test has no config unless start
	 * writes one.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private StandInServer server;

	private File config() {
		// JavaPlugin.initialize puts config.yml in a folder named after the plugin.yml name, so
		// this path matches only while that name is FoodTrees.
		return new File(folder.getRoot(), "FoodTrees/config.yml");
	}

	/** Starts a server with this module's plugin, config.yml holding yaml first unless it is null. */
	private void start(String yaml) throws Exception {
		if (yaml != null) {
			// Files.writeString does not create missing parent folders.
			config().getParentFile().mkdirs();
			Files.writeString(config().toPath(), yaml);
		}
		server = new StandInServer(folder.getRoot(), new PrintStream(console, true));
		// load reads plugin.yml and calls onEnable, so the enable log and the saved config exist
		// before start returns.
		server.load(new File("target/classes"));
	}

	private List<String> drops(String line) {
		// Clearing first leaves only this line's output to filter.
		console.reset();
		server.handle(line);
		return console.toString().lines().filter(l -> l.startsWith("drop ")).collect(Collectors.toList());
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> switches() throws Exception {
		return ((Map<String, Map<String, Object>>) new Yaml().load(Files.readString(config().toPath()))).get("iLife");
	}

	@Test
	public void enableWritesMissingSwitchesAndKeepsThoseInTheFile() throws Exception {
		start(null);
		assertTrue(console.toString().contains("FoodTrees version 1.0 is Enabled!"));
		Map<String, Object> written = switches();
		assertEquals(15, written.size());
		assertFalse(written.containsKey("Cake"));
		assertEquals(true, written.get("Apples"));
		assertEquals(14, written.values().stream().filter(Boolean.FALSE::equals).count());

		// A second server over the same folder must keep the file's two values and add the 13
		// missing switches.
		start("iLife: {Apples: false, Pork: true}");
		written = switches();
		assertEquals(15, written.size());
		assertEquals(false, written.get("Apples"));
		assertEquals(true, written.get("Pork"));
	}

	/** Fires a line 3000 times: each enabled food drops naturally, Pork never, at most one at a time, at 15 of every sides rolls. */
	private void assertRolls(String line, int sides) throws Exception {
		start(ALL_BUT_PORK);
		Set<String> seen = new HashSet<>();
		int dropped = 0;
		for (int i = 0; i < 3000; i++) {
			List<String> drops = drops(line);
			assertTrue(drops.toString(), drops.size() <= 1);
			for (String drop : drops) {
				assertTrue(drop, drop.endsWith(" at world 8,64,8 (naturally)"));
				// Lines read "drop APPLE x1 data 0 at ...", so the second word is the material.
				seen.add(drop.split(" ")[1]);
				dropped++;
			}
		}
		assertFalse(seen.contains("PORK"));
		// Fifteen switches are on, Cake among them, so all 15 must turn up in 3000 tries.
		assertEquals(seen.toString(), 15, seen.size());
		// At 15 of 40, 3000 breaks expect 1125 drops; at 15 of 30, decays expect 1500. The spread
		// is about 27, so 120 allows over four times that.
		assertEquals(3000.0 * 15 / sides, dropped, 120);
	}

	@Test
	public void leafBreakDropsOneEnabledFoodOfFortyRolls() throws Exception {
		assertRolls("break LEAVES", 40);
	}

	@Test
	public void leafDecayDropsOneEnabledFoodOfThirtyRolls() throws Exception {
		assertRolls("decay", 30);
	}

	@Test
	public void cancelledEventsAndOtherBlocksDropNothing() throws Exception {
		start(ALL_BUT_PORK);
		for (int i = 0; i < 300; i++) {
			assertEquals(List.of(), drops("break LEAVES cancelled"));
			assertEquals(List.of(), drops("decay cancelled"));
			assertEquals(List.of(), drops("break STONE"));
		}
	}

	@Test
	public void stopLogsDisabled() throws Exception {
		start(null);
		// run stops at "stop" and calls onDisable on each plugin, whose log line reaches console
		// through the "Minecraft" logger handler.
		server.run(new BufferedReader(new StringReader("stop\n")));
		assertTrue(console.toString().contains("FoodTrees version 1.0 is Disabled!"));
	}
}
