/*
 * Server-side proxy whose constructor registers no listeners.
 */
package net.minecraft.scalar.pickupwidely;

import net.neoforged.bus.api.IEventBus;

public class ProxyServer implements IProxy {

	public ProxyServer(IEventBus modEventBus) {
	}
}
