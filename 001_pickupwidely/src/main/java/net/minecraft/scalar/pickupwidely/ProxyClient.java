/*
 * Drives the client side each tick once a local player exists. It reloads the settings when the
 * config reports a change, and keeps the toggle key binding in step with the configured key,
 * saving any rebinding back to the config. After a startup delay it sends an empty Packet to the
 * server, at most once per cooldown, whenever pickup targets are found nearby. It also flips
 * StartMode when the toggle key is pressed, with a debounce. The constructor hooks key
 * registration on the mod bus, and initClient later subscribes this object to game-bus ticks, so
 * keyToggle exists before the first tick that reads it.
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
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.common.NeoForge;

public class ProxyClient implements IProxy {
	/**
	 * Set only by registerKeyMapping; tickEvent uses it without a null check.
	 */
	private static KeyMapping keyToggle = null;
	/**
	 * Last key code seen for the toggle; -1 means not captured yet, and any later difference means
	 * the binding changed.
	 */
	private int beforeKeyToggle = -1;
	
	public ProxyClient(IEventBus modEventBus) {
		modEventBus.addListener(this::registerKeyMapping);
	}
	@Override
	public void initClient() {
		NeoForge.EVENT_BUS.register(this);
	}
	
    public void registerKeyMapping(RegisterKeyMappingsEvent event) {
        KeyMapping.Category category = new KeyMapping.Category(Identifier.parse("mod:pickupwidely"));
        event.registerCategory(category);
        keyToggle = new KeyMapping("key.pickupwidely.toggle", InputConstants.KEY_P, category);
        event.register(keyToggle);
    }

    @SubscribeEvent
	public void tickEvent(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		ClientLevel world = minecraft.level;
		LocalPlayer player = minecraft.player;
		if(null == player) {
			return;
		}
		// リロード配慮
		if(Config.checkAndReload()) {
			mod_PickupWidelySMP._mod.reloadConfigData();
		}
		// ON/OFF トグルキー
		if(beforeKeyToggle < 0) {
			beforeKeyToggle = keyToggle.getKey().getValue();
		}
		// key_no is filled by reloadConfigData; applying it and resetting it to 0 makes each
		// config key take effect once, and resetMapping rebuilds the key lookup.
		if(mod_PickupWidelySMP._mod.key_no >= 1) {
			keyToggle.setKey(InputConstants.Type.KEYBOARD.getOrCreate(mod_PickupWidelySMP._mod.key_no));
			KeyMapping.resetMapping();
			mod_PickupWidelySMP._mod.key_no = 0;
		}
		// This catches both a rebinding in the controls screen and the config key applied just
		// above, and writes the key's name back to the config.
		if(beforeKeyToggle != keyToggle.getKey().getValue()) {
			beforeKeyToggle = keyToggle.getKey().getValue();
			mod_PickupWidelySMP.Key = Config.getKeyboardKeyName(beforeKeyToggle);
			Config.saveFieldToConfigFile("Key");
		}

		// パケット送信
		if(null != world && System.currentTimeMillis() >= mod_PickupWidelySMP._mod.packetEnableTime && player.getHealth() > 0.0f && mod_PickupWidelySMP.StartMode && mod_PickupWidelySMP._mod.countflag) {
			List<Entity> list = mod_PickupWidelySMP.getEntitiesInCircumference(world, player);
			if(null != list) {
				ClientPacketDistributor.sendToServer(new Packet());
				mod_PickupWidelySMP._mod.packetEnableTime = System.currentTimeMillis() + mod_PickupWidelySMP.packetWaitMilliSec;
			}
		}
		// Startup delay: count goes from 0 up to 61 over 61 ticks, and the 62nd tick sets
		// countflag, so sending can start one tick after that.
		if(!mod_PickupWidelySMP._mod.countflag) {
			if(mod_PickupWidelySMP._mod.count > 60) {
				mod_PickupWidelySMP._mod.countflag = true;
			} else {
				mod_PickupWidelySMP._mod.count++;
			}
		}
		// Presses are ignored while any screen is open.
		if(keyToggle.isDown() && mod_PickupWidelySMP._mod.toggleflag && null == minecraft.gui.screen()) {
			// changeflag only counts down when the key is not held, so holding the key toggles
			// once; after release it needs 10 ticks before another press counts.
			if(mod_PickupWidelySMP._mod.changeflag <= 0) {
				mod_PickupWidelySMP.StartMode = !mod_PickupWidelySMP.StartMode;
				minecraft.gui.hud.getChat().addClientSystemMessage(MutableComponent.create(new PlainTextContents.LiteralContents("PickupWidely " + (mod_PickupWidelySMP.StartMode ? "ON" : "OFF"))));
				mod_PickupWidelySMP._mod.changeflag = mod_PickupWidelySMP._mod.FLAG_CHANGE_NUM;
			}
		} else if(mod_PickupWidelySMP._mod.changeflag >= 1) {
			mod_PickupWidelySMP._mod.changeflag--;
		}
	}

}
