/* Stand-in for NeoForge's ModConfigEvent: a config was loaded or reloaded. */
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.config.ModConfig;

/**
 * Lacks NeoForge's Unloading subclass.
 */
public class ModConfigEvent extends Event {
	private final ModConfig config;

	ModConfigEvent(ModConfig config) {this.config = config;}
	public ModConfig getConfig() {return config;}

	public static class Loading extends ModConfigEvent {
		public Loading(ModConfig config) {super(config);}
	}
	public static class Reloading extends ModConfigEvent {
		public Reloading(ModConfig config) {super(config);}
	}
}
