/* Stand-in for Minecraft 1.13.2's server world. */
package net.minecraft.world;

import java.util.List;

import net.minecraft.entity.Entity;

public class WorldServer extends World {
	public WorldServer(List<Entity> entities) {super(entities);}
	public Entity func_73045_a(int id) {return entities.stream().filter(e -> e.func_145782_y() == id).findFirst().orElse(null);}
}
