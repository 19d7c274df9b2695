/*
 * Defines an empty payload: writing adds no bytes and reading builds a fresh instance, so the
 * packet's arrival, tagged with TYPE, is the whole message.
 */
package net.minecraft.scalar.pickupwidely;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public class Packet implements CustomPacketPayload {
	/**
	 * The identifier under the mod's namespace must be the same on client and server for the
	 * payload to be matched.
	 */
	public static final Type<Packet> TYPE = new Type<>(Identifier.fromNamespaceAndPath(mod_PickupWidelySMP.MODID, "packet"));

	public static final StreamCodec<FriendlyByteBuf, Packet> STREAM_CODEC =
		CustomPacketPayload.codec(Packet::writePacketData, Packet::readPacketData);

	public static Packet readPacketData(FriendlyByteBuf buffer) {
		return new Packet();
	}
	
	public void writePacketData(FriendlyByteBuf buffer) {
	}
	
	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

}
