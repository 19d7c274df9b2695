/* Stand-in for NeoForge's IPayloadContext: the sending player, on the server thread. */
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	Player player();
	void enqueueWork(Runnable work);
}
