/* Stand-in for Forge 1.20's RegisterKeyMappingsEvent: collects the mod's key mappings for the host. */
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
	private final List<KeyMapping> keyMappings;
	public RegisterKeyMappingsEvent(List<KeyMapping> keyMappings) {this.keyMappings = keyMappings;}
	public void register(KeyMapping key) {keyMappings.add(key);}
}
