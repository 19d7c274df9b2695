/*
 * Side-specific part of the mod: the client proxy sets itself up on client setup, the server
 * proxy has nothing to do.
 */
package net.minecraft.scalar.pickupwidely;

public interface IProxy {
	default void initClient() {
	}
}
