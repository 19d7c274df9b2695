/*
 * Side-specific part of the mod: the client proxy sets itself up on client setup.
 */
package net.minecraft.scalar.pickupwidely;

public interface IProxy {
	void initClient();
}
