/*
 * Runs once at the end of each client tick while a player exists, using counters and flags stored
 * on the shared mod instance. It reloads config when ModConfig reports a change. It re-binds the
 * toggle key and debounces it. While pickup is on, the player's health is above zero and the
 * start-up delay has passed, it sends a one-byte payload on the mod's channel whenever a candidate
 * entity is in range. That payload is rate-limited by packetEnableTime, and the server does the
 * actual pickup when it receives it.
 */
package net.minecraft.scalar.pickupwidely;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.INetHandlerPlayServer;
import net.minecraft.network.play.client.CPacketCustomPayload;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.glfw.GLFW;

public class ProxyClient {
	private final mod_PickupWidelySMP _mod;

	/**
	 * Static, so the binding is shared. Its initial key P is replaced by the configured key
	 * after a config reload.
	 */
	private static KeyBinding keyToggle = new KeyBinding("key.pickupwidely.toggle", GLFW.GLFW_KEY_P, "mod.pickupwidely");

	public ProxyClient(mod_PickupWidelySMP mod) {
		_mod = mod;
		// Registering here is what makes tickEvent receive client ticks.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void tickEvent(final TickEvent.ClientTickEvent event) {
		// Both phases fire each tick, so filtering on END makes the body run once per tick.
		if(!TickEvent.Phase.END.equals(event.phase)) { return; }

		Minecraft minecraft = Minecraft.func_71410_x();
		WorldClient world = minecraft.field_71441_e;
		EntityPlayerSP player = minecraft.field_71439_g;
		if(null==player) { return; }

		if(ModConfig.checkAndReload()) {
			_mod.reloadConfigData();
		}
		// reloadConfigData sets key_no, and it is reset to 0 afterwards so the binding is rebuilt
		// only once per reload. A value of 0 or below means there is nothing to apply.
		if(_mod.key_no>=1) {
			keyToggle.func_197979_b(InputMappings.Type.KEYSYM.func_197944_a(_mod.key_no));
			KeyBinding.func_74508_b();
			_mod.key_no = 0;//clear
		}

		//---- packet send ----
		if(null!=world
			&& System.currentTimeMillis()>=_mod.packetEnableTime
			&& player.func_110143_aJ()>0.0F
			&& mod_PickupWidelySMP.StartMode
			&& _mod.countflag
		) {
			// The same filter as the server is checked locally so that a packet is sent only when
			// something is actually in range. The server recomputes the list itself.
			List<Entity> list = mod_PickupWidelySMP.getEntitiesInCircumference(world, player);
			if(null!=list) {
				// The payload content is ignored by the receiver; only the sender matters.
				Packet<INetHandlerPlayServer> p = new CPacketCustomPayload(
					new ResourceLocation(mod_PickupWidelySMP.channelName),
					new PacketBuffer(Unpooled.wrappedBuffer(new byte[1]))
				);
				minecraft.func_147114_u().func_147297_a(p);
				// With a 200 ms wait, at most five requests are sent per second.
				_mod.packetEnableTime = System.currentTimeMillis() + mod_PickupWidelySMP.packetWaitMilliSec;
			}
		}

		//---- change button state ----
		if(!_mod.countflag) {
			// count goes up once per tick with a player until it exceeds 60, which happens on the
			// 62nd tick. The send block above runs before this, so the first send can happen on
			// the 63rd tick.
			if(_mod.count>60) {
				_mod.countflag = true;
			}
			else {
				_mod.count++;
			}
		}
		// The toggle is accepted only while field_71462_r is null and toggleflag is set.
		if(keyToggle.func_151468_f() && _mod.toggleflag && null==minecraft.field_71462_r) {
			// After a toggle, changeflag is 10 and counts down only on ticks where this condition
			// is false. A held key therefore cannot toggle again until 10 such ticks have passed.
			if(_mod.changeflag<=0) {
				mod_PickupWidelySMP.StartMode = !mod_PickupWidelySMP.StartMode;
				minecraft.field_71456_v.func_146158_b().func_146227_a(
					new TextComponentString(
						"PickupWidely "+ (mod_PickupWidelySMP.StartMode? "ON" : "OFF")
					)
				);
				_mod.changeflag = _mod.FLAG_CHANGE_NUM;
			}
		}
		else if(_mod.changeflag>=1) {
			_mod.changeflag--;
		}
	}
}
