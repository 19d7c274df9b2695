/* Stand-in for Minecraft's KeyMapping: key presses reach a mapping through the lookup that resetMapping rebuilds. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();
	private static final Map<Integer, KeyMapping> MAP = new HashMap<>();
	private InputConstants.Key key;
	private boolean down = false;

	public record Category(Identifier id) {}

	/**
	 * The name and category are ignored in this stub, unlike Minecraft, which keeps both.
	 */
	public KeyMapping(String name, int keyCode, String category) {
		key = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
		ALL.add(this);
		MAP.put(keyCode, this);
	}
	public KeyMapping(String name, int keyCode, Category category) {this(name, keyCode, category.id().toString());}
	public InputConstants.Key getKey() {return key;}
	public void setKey(InputConstants.Key key) {this.key = key;}
	public boolean isDown() {return down;}
	public static void resetMapping() {
		MAP.clear();
		ALL.forEach(k -> MAP.put(k.key.getValue(), k));
	}
	public static void set(InputConstants.Key key, boolean down) {
		KeyMapping k = MAP.get(key.getValue());
		if(null != k) {k.down = down;}
	}
}
