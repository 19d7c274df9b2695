/* Stand-in for Minecraft's ItemEntity: a dropped stack that a touching player takes. */
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private final ItemStack stack;
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {super(level, x, y, z, 0.25F, 0.25F); this.stack = stack;}
	public ItemStack getItem() {return stack;}
	@Override public void playerTouch(Player player) {
		player.addItem(stack);
		discard();
	}
}
