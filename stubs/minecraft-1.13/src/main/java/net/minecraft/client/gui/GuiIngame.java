/* Stand-in for Minecraft 1.13.2's in-game gui, holding the chat. */
package net.minecraft.client.gui;

public class GuiIngame {
	private final GuiNewChat chat = new GuiNewChat();
	public GuiNewChat func_146158_b() {return chat;}
}
