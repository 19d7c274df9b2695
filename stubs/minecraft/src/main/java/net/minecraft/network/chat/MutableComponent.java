/* Stand-in for Minecraft's MutableComponent: a chat text. */
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.PlainTextContents;

public class MutableComponent {
	private final PlainTextContents contents;
	private MutableComponent(PlainTextContents contents) {this.contents = contents;}
	public static MutableComponent create(PlainTextContents contents) {return new MutableComponent(contents);}
	public String getString() {return contents.text();}
}
