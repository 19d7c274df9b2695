/* Stand-in for Minecraft 1.13.2's Entity: an id, a position, a box and removal. */
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class Entity {
	private static int lastId = 0;
	private final int id = ++lastId;
	private final World world;
	private final double width, height;
	public final double posX, posY, posZ;
	private boolean dead = false;

	public Entity(World world, double x, double y, double z, double width, double height) {
		this.world = world; posX = x; posY = y; posZ = z; this.width = width; this.height = height;
	}
	public World func_130014_f_() {return world;}
	public int func_145782_y() {return id;}
	public boolean func_70089_S() {return !dead;}
	public AxisAlignedBB func_174813_aQ() {return new AxisAlignedBB(posX - width / 2, posY, posZ - width / 2, posX + width / 2, posY + height, posZ + width / 2);}
	public void func_70100_b_(EntityPlayer player) {}
	/**
	 * Minecraft only flags the entity here and drops it on a later world tick; this stub removes
	 * it at once.
	 */
	public void func_70106_y() {
		dead = true;
		world.entities.remove(this);
	}
}
