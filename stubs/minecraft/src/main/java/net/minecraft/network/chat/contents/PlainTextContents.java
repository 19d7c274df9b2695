/* Stand-in for Minecraft's PlainTextContents. */
package net.minecraft.network.chat.contents;

public interface PlainTextContents {
	String text();
	record LiteralContents(String text) implements PlainTextContents {}
}
