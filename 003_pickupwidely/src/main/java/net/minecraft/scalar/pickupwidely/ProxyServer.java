/*
 * Dedicated server proxy: the server has no client setup to do.
 */
package net.minecraft.scalar.pickupwidely;

public class ProxyServer implements IProxy {
	public void initClient() {
	}
}
