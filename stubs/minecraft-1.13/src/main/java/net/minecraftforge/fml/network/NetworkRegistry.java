/* Stand-in for Forge 1.13's NetworkRegistry: channels by name, receiving the custom payloads sent to them. */
package net.minecraftforge.fml.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.CPacketCustomPayload;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.event.EventNetworkChannel;

public class NetworkRegistry {
	private static final Map<String, EventNetworkChannel> CHANNELS = new HashMap<>();

	/**
	 * Ignores the version and both predicates that Forge checks at connection, and a repeated name
	 * replaces the channel where Forge throws.
	 */
	public static EventNetworkChannel newEventChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
		final EventNetworkChannel channel = new EventNetworkChannel();
		CHANNELS.put(name.toString(), channel);
		return channel;
	}
	public static void receive(CPacketCustomPayload packet, EntityPlayerMP sender) {
		final EventNetworkChannel channel = CHANNELS.get(packet.channel.toString());
		if(null != channel) {channel.post(new NetworkEvent(sender));}
	}
}
