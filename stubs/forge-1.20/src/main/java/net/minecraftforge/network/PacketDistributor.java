/* Stand-in for Forge 1.20's PacketDistributor: the server as target. */
package net.minecraftforge.network;

public class PacketDistributor {
	public static final PacketDistributor SERVER = new PacketDistributor();
	public PacketDistributor noArg() {return this;}
}
