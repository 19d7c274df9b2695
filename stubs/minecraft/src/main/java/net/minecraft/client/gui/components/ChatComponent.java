/* Stand-in for Minecraft's chat: each line is kept and printed to standard output. */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.MutableComponent;

public class ChatComponent {
	public final List<String> lines = new ArrayList<>();

	public void addMessage(MutableComponent message) {
		lines.add(message.getString());
		System.out.println("[CHAT] " + message.getString());
	}
	public void addClientSystemMessage(MutableComponent message) {addMessage(message);}
}
