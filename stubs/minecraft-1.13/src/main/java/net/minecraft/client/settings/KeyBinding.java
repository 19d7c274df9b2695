/* Stand-in for Minecraft 1.13.2's KeyBinding: presses reach a binding through the lookup that func_74508_b rebuilds. */
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.util.InputMappings;

public class KeyBinding {
	public static final List<KeyBinding> ALL = new ArrayList<>();
	private static final Map<Integer, KeyBinding> HASH = new HashMap<>();
	public InputMappings.Input key;
	private int pressTime = 0;

	/**
	 * The description and category are ignored in this stub, unlike Minecraft, which keeps both.
	 */
	public KeyBinding(String description, int keyCode, String category) {
		key = InputMappings.Type.KEYSYM.func_197944_a(keyCode);
		ALL.add(this);
		HASH.put(keyCode, this);
	}
	public void func_197979_b(InputMappings.Input key) {this.key = key;}
	public boolean func_151468_f() {
		if(0 == pressTime) {return false;}
		pressTime--;
		return true;
	}
	public static void func_74508_b() {
		HASH.clear();
		ALL.forEach(k -> HASH.put(k.key.code, k));
	}
	public static void press(int keyCode) {
		KeyBinding k = HASH.get(keyCode);
		if(null != k) {k.pressTime++;}
	}
}
