/* Stand-in for Minecraft 1.13.2's PacketBuffer around a netty buffer. */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class PacketBuffer {
	public final ByteBuf buf;
	public PacketBuffer(ByteBuf buf) {this.buf = buf;}
}
