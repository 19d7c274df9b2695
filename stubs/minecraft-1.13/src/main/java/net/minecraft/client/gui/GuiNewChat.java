/* Stand-in for Minecraft 1.13.2's chat: each line is kept and printed to standard output. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.TextComponentString;

public class GuiNewChat {
	public final List<String> lines = new ArrayList<>();

	public void func_146227_a(TextComponentString message) {
		lines.add(message.text);
		System.out.println("[CHAT] " + message.text);
	}
}
