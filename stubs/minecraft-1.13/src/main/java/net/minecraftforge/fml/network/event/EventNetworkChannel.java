/* Stand-in for Forge 1.13's EventNetworkChannel: hands each received payload to its listeners. */
package net.minecraftforge.fml.network.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.fml.network.NetworkEvent;

public class EventNetworkChannel {
	private final List<Consumer<NetworkEvent>> listeners = new CopyOnWriteArrayList<>();

	@SuppressWarnings("unchecked")
	public <T extends NetworkEvent> void addListener(Consumer<T> listener) {listeners.add((Consumer<NetworkEvent>)listener);}
	public void post(NetworkEvent event) {listeners.forEach(l -> l.accept(event));}
}
