/* Stand-in for Forge 1.20's CustomPayloadEvent context: the sending player, on the server thread. */
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public class CustomPayloadEvent {
	public static class Context {
		private final ServerPlayer sender;
		private boolean packetHandled = false;

		public Context(ServerPlayer sender) {this.sender = sender;}
		public ServerPlayer getSender() {return sender;}
		public void setPacketHandled(boolean handled) {packetHandled = handled;}
		public void enqueueWork(Runnable work) {work.run();}
	}
}
