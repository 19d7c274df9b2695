/* Stand-in for NeoForge's PayloadRegistrar: a payload sent to the server goes through its codec to its handler. */
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, ServerPlayer>> TO_SERVER = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		TO_SERVER.put(type, (payload, sender) -> {
			final FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
			codec.encode(buffer, (T)payload);
			handler.handle(codec.decode(buffer), new IPayloadContext() {
				public Player player() {return sender;}
				// Runs the work at once on the calling thread; NeoForge queues it for the main
				// thread and returns a future.
				public void enqueueWork(Runnable work) {work.run();}
			});
		});
		return this;
	}
}
