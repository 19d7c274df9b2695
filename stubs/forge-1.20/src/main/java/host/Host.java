/* Stand-in for the Forge 1.20 loader: constructs the mod, loads its config, registers its keys, sets up the client and ticks. */
package host;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Host extends Game {
	public Host(String modClassName, boolean dedicated) throws Exception {
		super(modClassName, dedicated);
		FMLEnvironment.dist = dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT;
		final IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		ModLoadingContext.get().modId = modClass.getAnnotation(Mod.class).value();
		modClass.getConstructor().newInstance();
		for(ModConfig config : ModLoadingContext.get().configs) {config.load(modEventBus);}
		if(dedicated) {return;}
		modEventBus.post(new RegisterKeyMappingsEvent(keyMappings));
		modEventBus.post(new FMLClientSetupEvent());
		joinClient();
	}

	/**
	 * Unlike the game, where the integrated server ticks on its own thread, client and then server
	 * tick events run here in turn on the calling thread.
	 */
	@Override
	protected void tick() {
		for(TickEvent.Phase phase : TickEvent.Phase.values()) {
			if(!dedicated) {MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));}
		}
		for(TickEvent.Phase phase : TickEvent.Phase.values()) {MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));}
	}

	public static void main(String[] args) throws Exception {
		new Host(args[0], args.length > 1 && "server".equals(args[1])).readCommands();
	}
}
