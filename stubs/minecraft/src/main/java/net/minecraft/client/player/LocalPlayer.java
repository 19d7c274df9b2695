/* Stand-in for Minecraft's LocalPlayer, tied to the server player of its connection. */
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public final ServerPlayer serverPlayer;
	public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
		super(level, serverPlayer.x, serverPlayer.y, serverPlayer.z);
		this.serverPlayer = serverPlayer;
	}
}
