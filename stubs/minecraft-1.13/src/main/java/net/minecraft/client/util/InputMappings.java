/* Stand-in for Minecraft 1.13.2's InputMappings: keys by their GLFW code. */
package net.minecraft.client.util;

public class InputMappings {
	public static class Input {
		public final int code;
		Input(int code) {this.code = code;}
	}
	public enum Type {
		KEYSYM;
		public Input func_197944_a(int code) {return new Input(code);}
	}
}
