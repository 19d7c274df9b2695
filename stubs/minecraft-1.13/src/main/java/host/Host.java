/* Stand-in for Minecraft 1.13.2 with the Forge loader around a mod: one player in a client with its integrated server, driven by commands. */
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.world.WorldServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Host {
	public static final String COMMANDS = "commands: item <id> <count> <dx> <dy> <dz> | orb <xp> <dx> <dy> <dz> | tick <n> | press <glfw key code> | screen open|close | bind <code> | health <h> | show";
	public final WorldServer level = new WorldServer(new ArrayList<>());
	public final EntityPlayerMP player = new EntityPlayerMP(level, 0, 64, 0);
	private final Class<?> modClass;
	private final boolean dedicated;

	public Host(String modClassName, boolean dedicated) throws Exception {
		modClass = Class.forName(modClassName, false, Host.class.getClassLoader());
		this.dedicated = dedicated;
		FMLEnvironment.dist = dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT;
		final IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		ModLoadingContext.get().modId = modClass.getAnnotation(Mod.class).value();
		// Unlike the Forge loader, no setup events such as FMLCommonSetupEvent or
		// FMLClientSetupEvent are posted; the mod is only constructed and its configs loaded.
		modClass.getConstructor().newInstance();
		for(ModConfig config : ModLoadingContext.get().configs) {config.load(modEventBus);}
		if(dedicated) {return;}
		final Minecraft minecraft = Minecraft.func_71410_x();
		minecraft.field_71441_e = new WorldClient(level.entities);
		minecraft.field_71439_g = new EntityPlayerSP(minecraft.field_71441_e, player);
	}

	/**
	 * Unlike the game, where the integrated server ticks on its own thread, client and then server
	 * tick events run here in turn on the calling thread.
	 */
	private void tick() {
		for(TickEvent.Phase phase : TickEvent.Phase.values()) {
			if(!dedicated) {MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));}
		}
		for(TickEvent.Phase phase : TickEvent.Phase.values()) {MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));}
	}

	public String run(String line) throws Exception {
		final String[] a = line.trim().split("\\s+");
		final Minecraft minecraft = Minecraft.func_71410_x();
		switch(a[0]) {
		case "item":
			final ItemStack stack = new ItemStack(IRegistry.field_212630_s.func_212608_b(new ResourceLocation(a[1])), Integer.parseInt(a[2]));
			level.entities.add(new EntityItem(level, x(a, 3), y(a, 4), z(a, 5), stack));
			return "";
		case "orb":
			level.entities.add(new EntityXPOrb(level, x(a, 2), y(a, 3), z(a, 4), Integer.parseInt(a[1])));
			return "";
		case "tick":
			for(int i = Integer.parseInt(a[1]); i > 0; i--) {
				tick();
				Thread.sleep(50);
			}
			return "";
		case "press":
			KeyBinding.press(Integer.parseInt(a[1]));
			return "";
		case "screen":
			minecraft.field_71462_r = "open".equals(a[1]) ? new GuiScreen() : null;
			return "";
		case "bind":
			KeyBinding.ALL.get(0).func_197979_b(InputMappings.Type.KEYSYM.func_197944_a(Integer.parseInt(a[1])));
			KeyBinding.func_74508_b();
			return "";
		case "health":
			player.health = Float.parseFloat(a[1]);
			if(null != minecraft.field_71439_g) {minecraft.field_71439_g.health = player.health;}
			return "";
		case "show":
			final StringBuilder s = new StringBuilder("inventory:");
			player.inventory.forEach(i -> s.append(' ').append(name(i)));
			s.append("\nexperience: ").append(player.experienceTotal);
			s.append("\nStartMode: ").append(modClass.getField("StartMode").get(null));
			s.append("\nkey: ").append(KeyBinding.ALL.isEmpty() ? "none" : KeyBinding.ALL.get(0).key.code);
			s.append("\nground:");
			for(Entity e : level.entities) {
				s.append(' ').append(e instanceof EntityItem ? name(((EntityItem)e).func_92059_d()) : "orb " + ((EntityXPOrb)e).value);
				s.append(" at ").append(e.posX).append(',').append(e.posY).append(',').append(e.posZ);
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

	private double x(String[] a, int i) {return player.posX + Double.parseDouble(a[i]);}
	private double y(String[] a, int i) {return player.posY + Double.parseDouble(a[i]);}
	private double z(String[] a, int i) {return player.posZ + Double.parseDouble(a[i]);}
	private static String name(ItemStack stack) {return IRegistry.field_212630_s.func_177774_c(stack.func_77973_b()) + " x" + stack.count;}

	public static void main(String[] args) throws Exception {
		new Host(args[0], args.length > 1 && "server".equals(args[1])).readCommands();
	}
}
