/* Stand-in for Minecraft's InputConstants: keys by GLFW code. */
package com.mojang.blaze3d.platform;

public class InputConstants {
	public static final int KEY_P = 80;

	public enum Type {
		KEYSYM, KEYBOARD;
		public Key getOrCreate(int code) {return new Key(code);}
	}
	public static class Key {
		private final int value;
		Key(int value) {this.value = value;}
		public int getValue() {return value;}
	}
}
