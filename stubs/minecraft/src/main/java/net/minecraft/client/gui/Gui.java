/* Stand-in for Minecraft's Gui, which is also its own hud. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
	private final Minecraft minecraft;
	private final ChatComponent chat = new ChatComponent();
	public final Gui hud = this;

	public Gui(Minecraft minecraft) {this.minecraft = minecraft;}
	public ChatComponent getChat() {return chat;}
	public Screen screen() {return minecraft.screen;}
}
