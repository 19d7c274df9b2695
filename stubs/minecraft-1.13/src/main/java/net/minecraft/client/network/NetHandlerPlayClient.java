/* Stand-in for Minecraft 1.13.2's client connection: a custom payload reaches the server's channel of that name. */
package net.minecraft.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Packet;
import net.minecraft.network.play.client.CPacketCustomPayload;
import net.minecraftforge.fml.network.NetworkRegistry;

public class NetHandlerPlayClient {
	public void func_147297_a(Packet<?> packet) {
		if(packet instanceof CPacketCustomPayload) {
			NetworkRegistry.receive((CPacketCustomPayload)packet, Minecraft.func_71410_x().field_71439_g.serverPlayer);
		}
	}
}
