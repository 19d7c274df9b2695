/* Stand-in for Minecraft's Level: its entities and a box search. */
package net.minecraft.world.level;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
	public final List<Entity> entities;
	public Level(List<Entity> entities) {this.entities = entities;}
	/**
	 * Always adds and returns nothing; Minecraft's returns whether it added the entity.
	 */
	public void addFreshEntity(Entity entity) {entities.add(entity);}
	public List<Entity> getEntities(Entity except, AABB box) {
		return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box)).collect(Collectors.toList());
	}
}
