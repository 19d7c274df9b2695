/*
 * Checks, on a host started with true as its second argument, that edits to select and itemIds in
 * the config file reach the mod and limit one queued pickup to the listed diamond while the dirt
 * stays on the ground.
 */
package net.minecraft.scalar.pickupwidely;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import host.Host;

class DedicatedServerTest {
	@Test
	void dedicatedServerLoadsAndAppliesTheItemFilter() throws Exception {
		Files.deleteIfExists(PickupWidelyTest.CONFIG);
		PickupWidelyTest.host = new Host(mod_PickupWidelySMP.class.getName(), true);
		PickupWidelyTest.host.run("tick 2");
		PickupWidelyTest.edit("select", "true");
		PickupWidelyTest.edit("itemIds", "\"diamond\"");
		// Queues the player so the next server tick handles one pickup request.
		mod_PickupWidelySMP._serverPacket.offer(PickupWidelyTest.host.player);
		final String s = PickupWidelyTest.show("item diamond 1 1 0 0", "item dirt 1 -1 0 0", "tick 1");
		assertTrue(s.contains("inventory: minecraft:diamond x1\n") && s.contains("ground: minecraft:dirt"), s);
		// Removes the file so later runs start from defaults again.
		Files.delete(PickupWidelyTest.CONFIG);
	}
}
