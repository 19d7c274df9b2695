/* Stand-in for Minecraft's Entity: an id, a position, a box and removal. */
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
	private static int lastId = 0;
	private final int id = ++lastId;
	private final Level level;
	private final float width, height;
	public final double x, y, z;
	private boolean removed = false;

	public Entity(Level level, double x, double y, double z, float width, float height) {
		this.level = level; this.x = x; this.y = y; this.z = z; this.width = width; this.height = height;
	}
	public int getId() {return id;}
	public Level level() {return level;}
	public boolean isAlive() {return !removed;}
	public AABB getBoundingBox() {return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);}
	public void playerTouch(Player player) {}
	public void discard() {
		removed = true;
		level.entities.remove(this);
	}
}
