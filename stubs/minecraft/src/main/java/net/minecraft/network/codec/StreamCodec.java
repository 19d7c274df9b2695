/* Stand-in for Minecraft's StreamCodec: writes a value to a buffer and reads it back. */
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
	void encode(B buffer, V value);
	V decode(B buffer);
}
