/* Stand-in for Minecraft 1.13.2's CPacketCustomPayload: a channel name and its data. */
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.INetHandlerPlayServer;
import net.minecraft.util.ResourceLocation;

public class CPacketCustomPayload implements Packet<INetHandlerPlayServer> {
	public final ResourceLocation channel;
	public final PacketBuffer data;
	public CPacketCustomPayload(ResourceLocation channel, PacketBuffer data) {this.channel = channel; this.data = data;}
}
