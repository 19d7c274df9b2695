/* Stand-in for NeoForge's ServerTickEvent. */
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

/**
 * No Post subclass, unlike NeoForge.
 */
public class ServerTickEvent extends Event {
	public static class Pre extends ServerTickEvent {
	}
}
