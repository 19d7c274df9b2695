/* Stand-in for Minecraft's ServerPlayer. */
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, double x, double y, double z) {super(level, x, y, z);}
}
