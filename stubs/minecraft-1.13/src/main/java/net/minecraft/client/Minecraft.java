/* Stand-in for Minecraft 1.13.2's client: its world, player, screen, in-game gui and connection. */
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public WorldClient field_71441_e;
	public EntityPlayerSP field_71439_g;
	public GuiScreen field_71462_r;
	public final GuiIngame field_71456_v = new GuiIngame();
	private final NetHandlerPlayClient connection = new NetHandlerPlayClient();

	public static Minecraft func_71410_x() {return INSTANCE;}
	/**
	 * Never null here; the game returns null while no player exists.
	 */
	public NetHandlerPlayClient func_147114_u() {return connection;}
}
