/* Stand-in for Minecraft 1.13.2's client world, seeing the entities of the integrated server's world. */
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class WorldClient extends World {
	public WorldClient(List<Entity> entities) {super(entities);}
}
