/* Stand-in for Minecraft 1.13.2's ResourceLocation: a "namespace:path" id, "minecraft" when no namespace is given. */
package net.minecraft.util;

public class ResourceLocation {
	private final String id;

	public ResourceLocation(String s) {
		id = s.indexOf(':') < 0 ? "minecraft:" + s : s;
		if(!id.matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) {throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + s);}
	}
	@Override public String toString() {return id;}
}
