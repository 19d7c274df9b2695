/*
 * Runs the mod on a client host driven by text commands and checks which spawned items and orbs
 * are taken, when nothing is taken, how select and itemIds filter, how the toggle key behaves, and
 * how edits to the config file reach the mod. All tests share one host and one config file, so
 * clear resets world and player state before each test, and tests that edit the file set their
 * entries back.
 */
package net.minecraft.scalar.pickupwidely;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.client.Minecraft;

class PickupWidelyTest {
	/**
	 * The mod's COMMON config file; it is deleted before the host starts so the run begins from
	 * the defaults.
	 */
	static final Path CONFIG = Path.of("config", "pickupwidelysmp-common.toml");
	static Host host;

	@BeforeAll
	static void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		host = new Host(mod_PickupWidelySMP.class.getName(), false);
		// Ticks before any test runs, so the config file exists and has been loaded by the time
		// tests read or edit it.
		host.run("tick 63");
	}

	@BeforeEach
	void clear() throws Exception {
		host.level.entities.clear();
		host.run("tick 1");
		host.player.inventory.clear();
		host.player.experienceTotal = 0;
		// Every test starts with pickup on and full health, since both StartMode and health gate
		// pickup.
		mod_PickupWidelySMP.StartMode = true;
		host.run("health 20");
	}

	/**
	 * Runs each command in order and returns the host's show report, which the asserts search as
	 * text.
	 */
	static String show(String... commands) throws Exception {
		for(String c : commands) {host.run(c);}
		return host.run("show");
	}

	/**
	 * Counts the chat lines equal to line, over a copy of the list taken at the time of the call.
	 */
	static long chat(String line) {
		return List.copyOf(Minecraft.func_71410_x().field_71456_v.func_146158_b().lines).stream().filter(line::equals).count();
	}

	/**
	 * Rewrites the first "entry = ..." line, e.g. "select = false" becomes "select = true", then
	 * ticks so the mod can notice the change.
	 */
	static void edit(String entry, String value) throws Exception {
		Files.writeString(CONFIG, Files.readString(CONFIG).replaceFirst(entry + " = .*", entry + " = " + value));
		host.run("tick 12");
	}

	@Test
	void widePickupTakesItemsAndOrbsInsideTheInflatedBoxOnly() throws Exception {
		// Per the ground line, the diamond 2.4 to the side and the orb 2.4 away are taken, while
		// the dirt 2.5 to the side and the cobblestone 2.9 up stay.
		final String s = show("item diamond 3 2.4 0 0", "item dirt 1 2.5 0 0", "item cobblestone 1 0 2.9 0", "orb 7 0 1 -2.4", "tick 6");
		assertTrue(s.contains("inventory: minecraft:diamond x3\nexperience: 7\n"), s);
		assertTrue(s.contains("ground: minecraft:dirt x1 at 2.5,64.0,0.0 minecraft:cobblestone x1 at 0.0,66.9,0.0"), s);
		// Every queued request is handled in one server tick.
		mod_PickupWidelySMP.StartMode = false;
		for(int i = 0; i < 3; i++) {mod_PickupWidelySMP._serverPacket.offer(host.player);}
		host.run("tick 1");
		assertTrue(mod_PickupWidelySMP._serverPacket.isEmpty());
	}

	@Test
	void nothingIsTakenWithStartModeOffOrNoHealth() throws Exception {
		mod_PickupWidelySMP.StartMode = false;
		assertTrue(show("item diamond 1 1 0 0", "tick 6").contains("inventory:\n"));
		mod_PickupWidelySMP.StartMode = true;
		assertTrue(show("health 0", "tick 6").contains("inventory:\n"));
	}

	@Test
	void filterSelectsOrExcludesListedItemsAndAlwaysTakesOrbs() throws Exception {
		// Counts the reload messages before editing, so the two edits must add exactly two.
		final long reloads = chat(mod_PickupWidelySMP.class.getName() + " config reload.");
		edit("select", "true");
		// "nosuchitem" names no item; with select on, only the diamond is taken, and orbs are
		// taken regardless of the filter.
		edit("itemIds", "\"diamond,nosuchitem\"");
		assertEquals(reloads + 2, chat(mod_PickupWidelySMP.class.getName() + " config reload."));
		assertTrue(mod_PickupWidelySMP.select);
		String s = show("item diamond 1 1 0 0", "item dirt 1 -1 0 0", "item emerald 1 0 0 -1", "orb 3 0 0 1", "tick 6");
		assertTrue(s.contains("inventory: minecraft:diamond x1\nexperience: 3\n") && s.contains("ground: minecraft:dirt x1 at -1.0,64.0,0.0 minecraft:emerald"), s);
		// With select off, listed items are left and all others are taken, so the new diamond
		// stays while the earlier dirt and emerald end up in the inventory.
		edit("select", "false");
		s = show("item diamond 1 1 0 0", "tick 6");
		assertTrue(s.contains("inventory: minecraft:diamond x1 minecraft:dirt x1 minecraft:emerald x1\n") && s.contains("ground: minecraft:diamond"), s);
		// Clears the list so that later tests pick up every item.
		edit("itemIds", "\"\"");
	}

	@Test
	void toggleKeyFlipsOncePerPressWaitsTenTicksAndIgnoresScreens() throws Exception {
		// 80 is the default KEY_P; one press flips StartMode once, which the OFF minus ON message
		// count confirms.
		assertTrue(show("press 80", "tick 3").contains("StartMode: false"));
		assertEquals(1, chat("PickupWidely OFF") - chat("PickupWidely ON"));
		// A second press soon after the first is ignored.
		assertTrue(show("press 80", "tick 1").contains("StartMode: false"));
		// After eleven ticks a press flips StartMode back on.
		assertTrue(show("tick 11", "press 80", "tick 1").contains("StartMode: true"));
		// A press while a screen is open leaves StartMode unchanged.
		assertTrue(show("tick 11", "screen open", "press 80", "tick 1", "screen close").contains("StartMode: true"));
		assertTrue(show("item diamond 1 1 0 0", "tick 6").contains("minecraft:diamond x1"));
	}

	@Test
	void configFileIsWrittenWithDefaultsAndItsKeyRebindsTheToggle() throws Exception {
		final String file = Files.readString(CONFIG);
		assertTrue(file.contains("horizontal = 2.0") && file.contains("select = false") && file.contains("Key = \"KEY_P\""), file);
		// KEY_K loads as key number 75, and restoring KEY_P gives 80 again.
		edit("Key", "\"KEY_K\"");
		assertTrue(show().contains("key: 75"));
		edit("Key", "\"KEY_P\"");
		assertTrue(show().contains("key: 80"));
	}

	@Test
	void isIdInListMatchesWholeNumbersOnly() {
		// "3,x,5" gives false even though 5 is listed, so one entry that is not a number fails the
		// whole list.
		assertTrue(mod_PickupWidelySMP.isIdInList(5, "3,5"));
		assertFalse(mod_PickupWidelySMP.isIdInList(4, "3,5"));
		assertFalse(mod_PickupWidelySMP.isIdInList(5, "3,x,5"));
	}
}
