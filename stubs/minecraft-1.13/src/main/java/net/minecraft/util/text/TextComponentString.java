/* Stand-in for Minecraft 1.13.2's TextComponentString: a plain chat text. */
package net.minecraft.util.text;

public class TextComponentString {
	public final String text;
	public TextComponentString(String text) {this.text = text;}
}
