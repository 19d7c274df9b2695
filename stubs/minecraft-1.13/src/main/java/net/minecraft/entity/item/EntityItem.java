/* Stand-in for Minecraft 1.13.2's EntityItem: a dropped stack that a colliding player takes. */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
	private final ItemStack stack;
	public EntityItem(World world, double x, double y, double z, ItemStack stack) {super(world, x, y, z, 0.25, 0.25); this.stack = stack;}
	public ItemStack func_92059_d() {return stack;}
	@Override public void func_70100_b_(EntityPlayer player) {
		player.addItem(stack);
		func_70106_y();
	}
}
