/* Stand-in for Minecraft's FriendlyByteBuf over a netty buffer. */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
	public final ByteBuf buf;
	public FriendlyByteBuf(ByteBuf buf) {this.buf = buf;}
}
