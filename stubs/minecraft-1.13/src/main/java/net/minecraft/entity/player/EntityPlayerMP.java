/* Stand-in for Minecraft 1.13.2's server player. */
package net.minecraft.entity.player;

import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
	public EntityPlayerMP(World world, double x, double y, double z) {super(world, x, y, z);}
}
