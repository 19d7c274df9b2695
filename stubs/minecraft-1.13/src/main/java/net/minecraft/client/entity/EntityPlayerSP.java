/* Stand-in for Minecraft 1.13.2's client player, tied to the server player of its connection. */
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
	public final EntityPlayerMP serverPlayer;
	public EntityPlayerSP(World world, EntityPlayerMP serverPlayer) {
		super(world, serverPlayer.posX, serverPlayer.posY, serverPlayer.posZ);
		this.serverPlayer = serverPlayer;
	}
}
