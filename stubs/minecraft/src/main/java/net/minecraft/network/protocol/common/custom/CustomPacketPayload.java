/* Stand-in for Minecraft's CustomPacketPayload: a payload with a type id and a codec. */
package net.minecraft.network.protocol.common.custom;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {
	Type<? extends CustomPacketPayload> type();

	record Type<T extends CustomPacketPayload>(Identifier id) {}

	static <B extends FriendlyByteBuf, T extends CustomPacketPayload> StreamCodec<B, T> codec(BiConsumer<T, B> encoder, Function<B, T> decoder) {
		return new StreamCodec<>() {
			public void encode(B buffer, T value) {encoder.accept(value, buffer);}
			public T decode(B buffer) {return decoder.apply(buffer);}
		};
	}
}
