/* Stand-in for Minecraft 1.13.2's EntityPlayer: health, an inventory and experience. */
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
	public final List<ItemStack> inventory = new ArrayList<>();
	public int experienceTotal = 0;
	public float health = 20.0F;

	public EntityPlayer(World world, double x, double y, double z) {super(world, x, y, z, 0.6, 1.8);}
	public float func_110143_aJ() {return health;}
	/**
	 * Merges any count into one stack per item, with no stack-size cap like the one Minecraft's
	 * inventory has.
	 */
	public void addItem(ItemStack stack) {
		for(ItemStack s : inventory) {
			if(s.func_77973_b() == stack.func_77973_b()) {s.count += stack.count; return;}
		}
		inventory.add(new ItemStack(stack.func_77973_b(), stack.count));
	}
}
