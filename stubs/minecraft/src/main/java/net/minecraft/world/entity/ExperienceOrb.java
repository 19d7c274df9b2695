/* Stand-in for Minecraft's ExperienceOrb: experience that a touching player takes. */
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
	public final int value;
	public ExperienceOrb(Level level, double x, double y, double z, int value) {super(level, x, y, z, 0.5F, 0.5F); this.value = value;}
	@Override public void playerTouch(Player player) {
		player.giveExperiencePoints(value);
		discard();
	}
}
