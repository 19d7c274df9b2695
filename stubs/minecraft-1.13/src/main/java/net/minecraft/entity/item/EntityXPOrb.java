/* Stand-in for Minecraft 1.13.2's EntityXPOrb: experience that a colliding player takes. */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
	public final int value;
	public EntityXPOrb(World world, double x, double y, double z, int value) {super(world, x, y, z, 0.5, 0.5); this.value = value;}
	@Override public void func_70100_b_(EntityPlayer player) {
		player.experienceTotal += value;
		func_70106_y();
	}
}
