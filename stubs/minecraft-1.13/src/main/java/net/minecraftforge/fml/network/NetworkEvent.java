/* Stand-in for Forge 1.13's NetworkEvent: the context of a received payload. */
package net.minecraftforge.fml.network;

import java.util.function.Supplier;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetworkEvent {
	private final Context context;
	public NetworkEvent(EntityPlayerMP sender) {context = new Context(sender);}
	public Supplier<Context> getSource() {return () -> context;}

	public static class Context {
		private final EntityPlayerMP sender;
		Context(EntityPlayerMP sender) {this.sender = sender;}
		public EntityPlayerMP getSender() {return sender;}
	}
}
