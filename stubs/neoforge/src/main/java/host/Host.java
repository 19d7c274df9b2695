/* Stand-in for the NeoForge loader: constructs the mod, loads its config, registers its keys and payloads, sets up the client and ticks. */
package host;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class Host extends Game {
	public Host(String modClassName, boolean dedicated) throws Exception {
		super(modClassName, dedicated);
		FMLEnvironment.dist = dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT;
		final IEventBus modEventBus = BusBuilder.builder().build();
		final ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value());
		// Only an (IEventBus, ModContainer) constructor is accepted; NeoForge can also pass the
		// Dist.
		modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modEventBus, container);
		for(ModConfig config : container.configs) {config.load(modEventBus);}
		modEventBus.post(new RegisterPayloadHandlersEvent());
		if(dedicated) {return;}
		modEventBus.post(new RegisterKeyMappingsEvent(keyMappings));
		modEventBus.post(new FMLClientSetupEvent());
		joinClient();
	}

	@Override
	protected void tick() {
		// NeoForge also posts ClientTickEvent.Pre and ServerTickEvent.Post; only these two fire
		// here.
		if(!dedicated) {NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());}
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre());
	}

	public static void main(String[] args) throws Exception {
		new Host(args[0], args.length > 1 && "server".equals(args[1])).readCommands();
	}
}
