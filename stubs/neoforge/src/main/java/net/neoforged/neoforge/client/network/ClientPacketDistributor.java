/* Stand-in for NeoForge's ClientPacketDistributor: sends a payload from the local player to the server. */
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketDistributor {
	public static void sendToServer(CustomPacketPayload payload) {
		PayloadRegistrar.TO_SERVER.get(payload.type()).accept(payload, Minecraft.getInstance().player.serverPlayer);
	}
}
