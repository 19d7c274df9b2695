/* Stand-in for Minecraft's Identifier: a "namespace:path" id, "minecraft" when no namespace is given. */
package net.minecraft.resources;

public class Identifier {
	private final String id;

	public Identifier(String s) {
		// ":dirt" throws here; Minecraft reads an empty namespace as minecraft.
		id = s.indexOf(':') < 0 ? "minecraft:" + s : s;
		if(!id.matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) {throw new IllegalArgumentException("Invalid id: " + s);}
	}
	public static Identifier parse(String s) {return new Identifier(s);}
	public static Identifier tryParse(String s) {
		try {return parse(s);} catch(IllegalArgumentException e) {return null;}
	}
	public static Identifier fromNamespaceAndPath(String namespace, String path) {return new Identifier(namespace + ":" + path);}
	@Override public String toString() {return id;}
}
