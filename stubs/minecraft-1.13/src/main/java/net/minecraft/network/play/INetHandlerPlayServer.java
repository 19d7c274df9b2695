/* Stand-in for Minecraft 1.13.2's server-side play packet handler type. */
package net.minecraft.network.play;

public interface INetHandlerPlayServer {
}
