/* Stand-in for Minecraft 1.20's ResourceLocation, the older name of Identifier. */
package net.minecraft.resources;

public class ResourceLocation extends Identifier {
	public ResourceLocation(String s) {super(s);}
}
