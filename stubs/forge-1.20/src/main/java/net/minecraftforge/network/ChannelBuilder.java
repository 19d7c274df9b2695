/* Stand-in for Forge 1.20's ChannelBuilder. */
package net.minecraftforge.network;

import java.util.function.BiPredicate;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
	/**
	 * This stub ignores the name and all version settings.
	 */
	public static ChannelBuilder named(ResourceLocation name) {return new ChannelBuilder();}
	public ChannelBuilder networkProtocolVersion(int version) {return this;}
	public ChannelBuilder clientAcceptedVersions(BiPredicate<Object, Integer> test) {return this;}
	public ChannelBuilder serverAcceptedVersions(BiPredicate<Object, Integer> test) {return this;}
	public SimpleChannel simpleChannel() {return new SimpleChannel();}
}
