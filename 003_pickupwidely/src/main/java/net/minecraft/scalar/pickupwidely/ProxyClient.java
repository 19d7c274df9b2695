/*
 * Client proxy that registers the pickup toggle key and does per-tick client work. At the end of
 * each client tick with a player, it polls config reload, applies a configured key number to the
 * mapping and writes key changes back to the config. When pickable entities are nearby, it sends
 * an empty packet to the server, at most once per wait interval and only after a startup tick
 * delay. It also toggles StartMode on a debounced key press.
 */
package net.minecraft.scalar.pickupwidely;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.PacketDistributor;

public class ProxyClient implements IProxy {

	public ProxyClient() {
        // Key mapping registration goes through the mod event bus, while initClient registers the
        // tick handler on the game bus.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::registerKeyMapping);
	}
	
	public void initClient() {
		MinecraftForge.EVENT_BUS.register(this);
	}

	private static KeyMapping keyToggle = new KeyMapping("key.pickupwidely.toggle", 'P', "mod.pickupwidely");

	@SubscribeEvent
	public void registerKeyMapping(RegisterKeyMappingsEvent event) {
		event.register(keyToggle);
	}
	
	/**
	 * Last seen key code of the toggle mapping; -1 until the first tick that has a player.
	 */
	private int beforeKeyToggle = -1;
    
    @SubscribeEvent
    public void tickEvent(TickEvent.ClientTickEvent event) {
        if(false == TickEvent.Phase.END.equals(event.phase)) {return;}
    	final Minecraft minecraft = Minecraft.getInstance();
        final ClientLevel world = minecraft.level;
        final LocalPlayer player = minecraft.player;
        if(null == player) {return;}
        // A reload refreshes key_no and the resolved item list.
        if(ModConfig.checkAndReload()) {
        	mod_PickupWidelySMP._mod.reloadConfigData();
        }
        if(beforeKeyToggle < 0) {
        	beforeKeyToggle = keyToggle.getKey().getValue();
        }
        // A positive key_no from config rebinds the mapping, then is cleared so it is applied only
        // once per reload.
        if(1 <= mod_PickupWidelySMP._mod.key_no) {
            keyToggle.setKey(InputConstants.Type.KEYSYM.getOrCreate(mod_PickupWidelySMP._mod.key_no));
            KeyMapping.resetMapping();
            mod_PickupWidelySMP._mod.key_no = 0;
        }
        // Any change of the binding, from config or the controls screen, is stored as a name such
        // as KEY_P and saved to the config file.
        if(beforeKeyToggle != keyToggle.getKey().getValue()) {
        	beforeKeyToggle = keyToggle.getKey().getValue();
        	mod_PickupWidelySMP.Key = ModConfig.getKeyboardKeyName(beforeKeyToggle);
            ModConfig.saveFieldToConfigFile("Key");
        }
        
        
        if(	null != world &&
    		System.currentTimeMillis() >= mod_PickupWidelySMP._mod.packetEnableTime &&
        	0 < player.getHealth() &&
        	mod_PickupWidelySMP.StartMode &&
        	mod_PickupWidelySMP._mod.countflag) {
        	
        	final List<Entity> list = mod_PickupWidelySMP.getEntitiesInCircumference(world, player);
       		if(null != list) {
                // The packet carries nothing; the server recomputes the entity list around the
                // sender itself.
                mod_PickupWidelySMP._mod._channel.send(new Packet(), PacketDistributor.SERVER.noArg());
        		// Blocks further sends for packetWaitMilliSec, i.e. 200 ms.
        		mod_PickupWidelySMP._mod.packetEnableTime = System.currentTimeMillis() + mod_PickupWidelySMP.packetWaitMilliSec;
        	}
        }

        // count climbs from 0 to 61 over 61 ticks and the flag is set on the tick after, so
        // sending starts after about 62 ticks with a player.
        if(!mod_PickupWidelySMP._mod.countflag) {
        	if(mod_PickupWidelySMP._mod.count > 60) {
            	mod_PickupWidelySMP._mod.countflag = true;
        	}
        	else {
        		mod_PickupWidelySMP._mod.count++;
        	}
        }
        
      	  // キーマップのトグルを検出
      	  // トグルが押されて、GUIが開かれていないなら、
      	  // ON/OFFを切り替え
        if(keyToggle.isDown() && mod_PickupWidelySMP._mod.toggleflag && (null == minecraft.screen) ) {
            // changeflag debounces: holding the key toggles once, and after release the key must
            // stay up for 10 ticks before another press counts.
            if(mod_PickupWidelySMP._mod.changeflag <= 0) {
                mod_PickupWidelySMP.StartMode = !mod_PickupWidelySMP.StartMode;
          	  // ON/OFFの状態を表示
        		minecraft.gui.getChat().addMessage(MutableComponent.create(new PlainTextContents.LiteralContents("PickupWidely "+(mod_PickupWidelySMP.StartMode?"ON":"OFF"))));
                mod_PickupWidelySMP._mod.changeflag = mod_PickupWidelySMP._mod.FLAG_CHANGE_NUM;
            }
        }
        else if(mod_PickupWidelySMP._mod.changeflag >= 1)
        {
            mod_PickupWidelySMP._mod.changeflag--;
        }
    }
}
