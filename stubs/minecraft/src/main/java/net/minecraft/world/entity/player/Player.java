/* Stand-in for Minecraft's Player: health, an inventory and experience. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
	public final List<ItemStack> inventory = new ArrayList<>();
	public int totalExperience = 0;
	private float health = 20.0F;

	public Player(Level level, double x, double y, double z) {super(level, x, y, z, 0.6F, 1.8F);}
	public Level getCommandSenderWorld() {return level();}
	public float getHealth() {return health;}
	public void setHealth(float health) {this.health = health;}
	/**
	 * Only adds to the total; Minecraft also advances the level and progress.
	 */
	public void giveExperiencePoints(int points) {totalExperience += points;}
	public void addItem(ItemStack stack) {
		for(ItemStack s : inventory) {
			if(s.getItem() == stack.getItem()) {s.count += stack.count; return;}
		}
		inventory.add(new ItemStack(stack.getItem(), stack.count));
	}
}
