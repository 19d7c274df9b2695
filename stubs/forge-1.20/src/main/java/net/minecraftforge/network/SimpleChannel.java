/* Stand-in for Forge 1.20's SimpleChannel: a message sent to the server goes through its encoder and decoder to its consumer. */
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
	private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

	public <MSG> MessageBuilder<MSG> messageBuilder(Class<MSG> type) {return new MessageBuilder<>(type);}

	@SuppressWarnings("unchecked")
	public <MSG> void send(MSG message, PacketDistributor target) {
		final MessageBuilder<MSG> m = (MessageBuilder<MSG>)messages.get(message.getClass());
		final FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		m.encoder.accept(message, buffer);
		m.consumer.accept(m.decoder.apply(buffer), new CustomPayloadEvent.Context(Minecraft.getInstance().player.serverPlayer));
	}

	public class MessageBuilder<MSG> {
		private final Class<MSG> type;
		private BiConsumer<MSG, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, MSG> decoder;
		private BiConsumer<MSG, CustomPayloadEvent.Context> consumer;

		MessageBuilder(Class<MSG> type) {this.type = type;}
		public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) {this.encoder = encoder; return this;}
		public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) {this.decoder = decoder; return this;}
		public MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG, CustomPayloadEvent.Context> consumer) {this.consumer = consumer; return this;}
		public void add() {messages.put(type, this);}
	}
}
