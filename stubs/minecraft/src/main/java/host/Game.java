/* Stand-in for the Minecraft game around a mod: one player in a client with its integrated server, driven by commands. */
package host;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Game {
	public static final String COMMANDS = "commands: item <id> <count> <dx> <dy> <dz> | orb <xp> <dx> <dy> <dz> | tick <n> | press <glfw key code> | release <code> | screen open|close | bind <code> | health <h> | show";
	public final ServerLevel level = new ServerLevel(new ArrayList<>());
	public final ServerPlayer player = new ServerPlayer(level, 0, 64, 0);
	protected final List<KeyMapping> keyMappings = new ArrayList<>();
	protected final Class<?> modClass;
	protected final boolean dedicated;

	protected Game(String modClassName, boolean dedicated) throws ClassNotFoundException {
		modClass = Class.forName(modClassName, false, Game.class.getClassLoader());
		this.dedicated = dedicated;
	}

	protected abstract void tick();

	protected void joinClient() {
		final Minecraft minecraft = Minecraft.getInstance();
		// The client level shares the server level's entity list; in Minecraft the client level
		// keeps its own entities, synced over the network.
		minecraft.level = new ClientLevel(level.entities);
		minecraft.player = new LocalPlayer(minecraft.level, player);
	}

	public String run(String line) throws Exception {
		final String[] a = line.trim().split("\\s+");
		final Minecraft minecraft = Minecraft.getInstance();
		switch(a[0]) {
		case "item":
			final ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(a[1])), Integer.parseInt(a[2]));
			level.addFreshEntity(new ItemEntity(level, x(a, 3), y(a, 4), z(a, 5), stack));
			return "";
		case "orb":
			level.addFreshEntity(new ExperienceOrb(level, x(a, 2), y(a, 3), z(a, 4), Integer.parseInt(a[1])));
			return "";
		case "tick":
			for(int i = Integer.parseInt(a[1]); i > 0; i--) {
				tick();
				Thread.sleep(50);
			}
			return "";
		case "press":
		case "release":
			KeyMapping.set(InputConstants.Type.KEYSYM.getOrCreate(Integer.parseInt(a[1])), "press".equals(a[0]));
			return "";
		case "screen":
			minecraft.screen = "open".equals(a[1]) ? new Screen() : null;
			return "";
		case "bind":
			keyMappings.get(0).setKey(InputConstants.Type.KEYSYM.getOrCreate(Integer.parseInt(a[1])));
			KeyMapping.resetMapping();
			return "";
		case "health":
			player.setHealth(Float.parseFloat(a[1]));
			if(null != minecraft.player) {minecraft.player.setHealth(player.getHealth());}
			return "";
		case "show":
			final StringBuilder s = new StringBuilder("inventory:");
			player.inventory.forEach(i -> s.append(' ').append(name(i)));
			s.append("\nexperience: ").append(player.totalExperience);
			s.append("\nStartMode: ").append(modClass.getField("StartMode").get(null));
			s.append("\nkey: ").append(keyMappings.isEmpty() ? "none" : keyMappings.get(0).getKey().getValue());
			s.append("\nground:");
			for(Entity e : level.entities) {
				s.append(' ').append(e instanceof ItemEntity ? name(((ItemEntity)e).getItem()) : "orb " + ((ExperienceOrb)e).value);
				s.append(" at ").append(e.x).append(',').append(e.y).append(',').append(e.z);
			}
			return s.toString();
		default:
			return COMMANDS;
		}
	}

	public void readCommands() throws java.io.IOException {
		System.out.println(COMMANDS);
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); null != line; line = in.readLine()) {
			try {
				final String out = line.isBlank() ? "" : run(line);
				if(!out.isEmpty()) {System.out.println(out);}
			}
			catch(Exception e) {System.out.println("error: " + e);}
		}
	}

	private double x(String[] a, int i) {return player.x + Double.parseDouble(a[i]);}
	private double y(String[] a, int i) {return player.y + Double.parseDouble(a[i]);}
	private double z(String[] a, int i) {return player.z + Double.parseDouble(a[i]);}
	private static String name(ItemStack stack) {return BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.count;}
}
