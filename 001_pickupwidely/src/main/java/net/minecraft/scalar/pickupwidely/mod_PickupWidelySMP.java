/*
 * Entry point of the mod: it holds the settings, picks the client or server proxy, registers the
 * Packet handler and runs a server tick loop. On the server each Packet queues its sender on the
 * game thread; each server tick takes every queued player and gathers the living item entities and
 * experience orbs in a box around them, filtered by the item list. It then calls playerTouch on
 * each, so they are collected as if touched. _mod is the single instance shared with ProxyClient,
 * and the instance fields marked for the client are used only by the client tick.
 */
package net.minecraft.scalar.pickupwidely;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(mod_PickupWidelySMP.MODID)
public class mod_PickupWidelySMP {
	public static final String MODID = "pickupwidelysmp";
    public static final String VERSION = "1.2.4";
	private static final Logger LOGGER = LogManager.getLogger();
	
	/**
	 * Key is set from ProxyClient and saved by field name; reloadConfigData turns it into key_no.
	 */
	@ModProperty(defaultString="KEY_P")	public static String Key = "KEY_P";
	@ModProperty(defaultBoolean=true)	public static boolean StartMode = true; 
	/**
	 * Added to each side of the player's box; with horizontal 2.0 a player box 0.6 wide becomes
	 * 4.6 wide in x and z, and vertical 1.0 adds a block above and below.
	 */
	@ModProperty(defaultDouble=2.0)		public static double horizontal = 2.0D;
	@ModProperty(defaultDouble=1.0)		public static double vertical = 1.0D;
	/**
	 * Used only when _itemIds is not empty: true picks up just the listed items, false picks up
	 * everything except them.
	 */
	@ModProperty(defaultBoolean=false)	public static boolean select = false;
	@ModProperty(defaultString="")		public static String itemIds = "";
	
	@ModProperty(defaultString = "mod_pickupwidel")		public static String channelName = "mod_pickupwidel";
	
	//Client属性
	int count = 0;
	int changeflag = 0;
	final int FLAG_CHANGE_NUM = 10;
	boolean countflag = false;
	boolean toggleflag = true;
	long packetEnableTime = 0L;
	final static long packetWaitMilliSec = 200L;
	
	/**
	 * Resolved registry objects from itemIds, rebuilt in place by reloadConfigData; empty means no
	 * filtering.
	 */
	final static List<Object> _itemIds = new CopyOnWriteArrayList<>();
	int key_no = 0;
	
	/**
	 * Players waiting for a pickup, all handled at the next server tick; repeated requests queue
	 * as separate entries.
	 */
	final static BlockingQueue<Player> _serverPacket = new LinkedBlockingQueue<>();
	
	// 本体
	static mod_PickupWidelySMP _mod;
	private final IProxy _client;
	
	public mod_PickupWidelySMP(IEventBus modEventBus, ModContainer modContainer) {
		// The proxy is chosen by physical side.
		_client = FMLEnvironment.getDist() == Dist.CLIENT ? new ProxyClient(modEventBus) : new ProxyServer(modEventBus);
		_mod = this;
		Config.configure(getClass(), modEventBus, modContainer);
		modEventBus.addListener(this::doClientStuff);
		modEventBus.addListener(this::registerPackets);
		NeoForge.EVENT_BUS.register(this);
	}
	
	private void doClientStuff(final FMLClientSetupEvent event) {
		_client.initClient();
	}
	
	// パケット登録
	public void registerPackets(RegisterPayloadHandlersEvent event) {
		// registrar is a chainable builder
		final PayloadRegistrar registrar = event.registrar("1");
		// playToServer will register a play packet that will be sent from the client to the server
		registrar.playToServer(Packet.TYPE, Packet.STREAM_CODEC, this::onServerPacket);
	}

	/**
	 * Clearing and refilling _itemIds in place keeps the same list that the entity search reads.
	 */
	void reloadConfigData() {
		key_no = Config.getKeyboardNo(Key);
		_itemIds.clear();
		_itemIds.addAll(idStringToArray(itemIds, false));
	}

	//　サーバー側パケット受信
	public void onServerPacket(Packet p, final IPayloadContext ctx) {
		// enqueueWork moves the queueing onto the server thread; the pickup itself waits for the
		// next server tick.
		ctx.enqueueWork(() -> {
			final Player player = ctx.player();
			// playerがnullは起こり得ない（はず）
			if(null == player) {
				return;
			}
			_serverPacket.offer(player);
		});
	}

	// サーバーメインループ
	@SubscribeEvent
	public void tickEventServer(ServerTickEvent.Pre event) {
		// A dedicated server has no client tick, so it loads the config here.
		if(_client instanceof ProxyServer && Config.checkAndReload()) { reloadConfigData(); }
		// Every queued request is handled in this tick, so the queue does not grow from tick to tick.
		for(Player player = _serverPacket.poll(); null != player; player = _serverPacket.poll()) {
			// The search uses the player's own level and position at handling time, not when the
			// packet was sent.
			Level world = player.level();
			List<Entity> list = getEntitiesInCircumference(world, player);
			if(null == list) {
				continue;
			}
			startPickup(world, player, list, false);
		}
	}
	
	/**
	 * Returns true at the first matching number and false at the first entry that is not a number,
	 * so "3,x,5" with 5 gives false, and an empty list gives false.
	 */
	public static boolean isIdInList(int itemid, String list) {
		String[] s = list.split(",");
		for(int i = 0; i < s.length; ++i) {
			try {
				int j = Integer.parseInt(s[i].trim());
				if(j == itemid) {
					return true;
				}
			} catch(NumberFormatException e) {
				return false;
			}
		}
		return false;
	}

	// Itementity, ExperienceOrbのみを対象にする
	protected static List<Entity> getEntitiesInCircumference(Level world, Player player) {
		// getEntities leaves out the player passed as the first argument.
		List<Entity> list = world.getEntities(player, player.getBoundingBox().inflate(horizontal, vertical, horizontal));
		// Callers test for null, not emptiness, both here and at the end.
		if(null == list || list.isEmpty()) {
			return null;
		}
		List<Entity> ret = new ArrayList<>();
		for(Entity e : list) {
			if(!e.isAlive()) {
				continue;
			}
			// アイテム不許可の場合チェックせずに対象
			boolean doCollide = false;
			if(!_itemIds.isEmpty()) {
				// With a filter set, orbs are always taken, and select does not invert them.
				if(e instanceof ExperienceOrb) {
					doCollide = true;
				} else if(e instanceof ItemEntity) {
					ItemStack itemstack = ((ItemEntity)e).getItem();
					for(Object item : _itemIds) {
						if(!itemstack.getItem().getClass().equals(item.getClass())) {
							continue;
						}
						// For block items a listed entry matches only if it places the same block.
						if(item instanceof BlockItem) {
							Block b1 = ((BlockItem)itemstack.getItem()).getBlock();
							Block b2 = ((BlockItem)item).getBlock();
							if(b1.equals(b2)) {
								doCollide = true;
								break;
							}
						} else if(itemstack.getItem().equals(item)) {
							doCollide = true;
							break;
						}
					}
					// Example: itemIds "cobblestone" with select false leaves cobblestone on the
					// ground and takes every other item.
					if(!select) {
						doCollide = !doCollide;
					}
				}
			} else {
				if(e instanceof ItemEntity || e instanceof ExperienceOrb) {
					doCollide = true;
				}
			}
			if(!doCollide) {
				continue;
			}
			ret.add(e);
		}
		return ret.isEmpty() ? null : ret;
	}
	
	// ピックアップ
	protected static void startPickup(Level world, Player player, List<Entity> list, boolean isThreadClient) {
		// ws is only used when isThreadClient is true.
		ServerLevel ws = world instanceof ServerLevel ? (ServerLevel)world : null;
		for(Entity entity : list) {
			if(!entity.isAlive()) {
				continue;
			}
			// クライアントからは取得時スレッドクライアントになるのでget検索する
			if(isThreadClient) {
				// The entity is looked up again by id in the server level and skipped if it is
				// gone.
				entity = ws.getEntity(entity.getId());
				if(null == entity) {
					continue;
				}
			}
			// The entity's own touch logic decides what is taken, so pickup delay and inventory
			// space still apply.
			entity.playerTouch(player);
		}
	}
	
	@SuppressWarnings("unchecked")
	private static List<Object> idStringToArray(String s, boolean isBlock) {
		try {
			DefaultedRegistry<?> registry = isBlock ? BuiltInRegistries.BLOCK : BuiltInRegistries.ITEM;
			List<Object> l = new ArrayList<>();
			String[] ss = s.split(",");
			for(String i : ss) {
				Object b = null;
				i = i.trim();
				if(!i.isEmpty()) {
					@SuppressWarnings("rawtypes")
					Holder.Reference holder = (Holder.Reference)((DefaultedRegistry)registry).get(Identifier.tryParse(i)).orElse(Holder.Reference.createStandAlone(null, null));
					b = holder.isBound() ? holder.value() : null;
					if(Blocks.AIR == b || Items.AIR == b) {
						i = "minecraft:" + i;
						holder = (Holder.Reference)((DefaultedRegistry)registry).get(Identifier.tryParse(i)).orElse(Holder.Reference.createStandAlone(null, null));
						b = holder.isBound() ? holder.value() : null;
					}
					if(null != b && Blocks.AIR != b && Items.AIR != b) {
						l.add(b);
					}
				}
			}
			return l;
		} catch(Exception e) {
			LOGGER.error("idStringToArray", e);
			return Collections.emptyList();
		}
	}
}
