/*
 * Forge mod entry point that shares its settings between the client and the server. On
 * construction it loads config, registers the server tick handler and an event network channel,
 * and on the client creates a ProxyClient. Each client payload on the channel queues its sending
 * player. The server tick then takes each queued player, gathers nearby item and XP entities
 * through getEntitiesInCircumference, and makes each one collide with that player in startPickup.
 * reloadConfigData turns the configured names into the _itemIds filter used by both sides.
 */
package net.minecraft.scalar.pickupwidely;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.event.EventNetworkChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("pickupwidelysmp")
public class mod_PickupWidelySMP {
	public static final String MODID = "PickupWidelySMP";
	public static final String VERSION = "1.2.4";



	@SuppressWarnings("FieldCanBeLocal")
	private static final Logger LOGGER = LogManager.getLogger();

	//init data. real data read from ModConfig
	@ModProperty(defaultString = "KEY_P") public static String Key = "KEY_P";
	/**
	 * Toggled by the client key. It only gates client sending.
	 */
	@ModProperty(defaultBoolean = true) public static boolean StartMode = true;
	/**
	 * horizontal and vertical widen the player's bounding box on each side along those axes.
	 */
	@ModProperty(defaultDouble = 2.0) public static double horizontal = 2.0;
	@ModProperty(defaultDouble = 1.0) public static double vertical = 1.0;
	/**
	 * Matters only when _itemIds is non-empty. true keeps only listed items; false keeps
	 * everything except listed items.
	 */
	@ModProperty(defaultBoolean = false) public static boolean select = false;
	/**
	 * Comma-separated registry names. A name that fails lookup is retried with the "minecraft:"
	 * prefix.
	 */
	@ModProperty(defaultString = "") public static String itemIds = "";
	/**
	 * Used both to register the channel and to address client payloads.
	 */
	@ModProperty(defaultString = "mod_pickupwidel") public static String channelName = "mod_pickupwidel";

	//====== Client ======
	int count = 0;
	int changeflag = 0;
	final int FLAG_CHANGE_NUM = 10;
	boolean countflag = false;
	boolean toggleflag = true;
	/**
	 * Wall-clock milliseconds before which the client may not send again.
	 */
	long packetEnableTime = 0L;
	static final long packetWaitMilliSec = 200L;

	//====== Server ======
	static final List<Object> _itemIds = new CopyOnWriteArrayList<>();
	/**
	 * Non-zero means a key re-bind is pending for ProxyClient.
	 */
	int key_no = 0;
	/**
	 * Filled by onServerPacket and emptied each server tick by tickEventServer.
	 */
	static final BlockingQueue<EntityPlayer> _serverPacket = new LinkedBlockingQueue<>();

	/**
	 * Gives a ProxyClient on the client and null on a dedicated server.
	 */
	private final Object _client = DistExecutor.runForDist(
		() -> () -> new ProxyClient(this),
		() -> () -> null
	);


	/**
	 * コンストラクタ
	 *
	 */
	public mod_PickupWidelySMP() {
		ModConfig.configure(getClass(), FMLJavaModLoadingContext.get().getModEventBus());
		MinecraftForge.EVENT_BUS.register(this);

		// The version predicates accept any remote version on both sides.
		EventNetworkChannel e = NetworkRegistry.newEventChannel(
			new ResourceLocation(channelName),
			() -> "0.1",//any string
			s -> true,
			s -> true
		);
		e.addListener(this::onServerPacket);
	}


	/**
	 * 設定データの再ロード
	 *
	 */
	void reloadConfigData() {
		key_no = ModConfig.getKeyboardNo(Key);
		// The list is cleared first so removed names stop filtering. Unresolved names are dropped
		// by idStringToArray.
		_itemIds.clear();
		_itemIds.addAll(idStringToArray(itemIds, false));
	}


	/**
	 * パケットの受信処理(Server)
	 *
	 * @param event パケット
	 */
	public <T extends NetworkEvent>void onServerPacket(T event) {
		NetworkEvent.Context con = event.getSource().get();
		EntityPlayerMP sender = con.getSender();
		// Payloads without a sending player are ignored.
		if(null==sender) { return; }

		// The queue is unbounded, so offer always succeeds. One player can be queued several
		// times.
		_serverPacket.offer(sender);
	}


	/**
	 * Tick
	 *
	 * @param event Event
	 */
	@SubscribeEvent
	public void tickEventServer(final TickEvent.ServerTickEvent event) {
		if(!TickEvent.Phase.END.equals(event.phase)) { return; }
		// A dedicated server has no client tick, so it loads the config here.
		if(null==_client && ModConfig.checkAndReload()) { reloadConfigData(); }

		// Every queued request is handled in this tick, in arrival order, so the queue does not grow
		// from tick to tick.
		for(EntityPlayer player = _serverPacket.poll(); null!=player; player = _serverPacket.poll()) {
			World world = player.func_130014_f_();//getEntityWorld

			//search pickup entities
			List<Entity> list = getEntitiesInCircumference(world, player);
			if(null==list) { continue; }

			startPickup(world, player, list, false);
		}
	}


	/**
	 * 指定したIDがリストアップIDに含まれているかを判定
	 *
	 * @param itemid ID
	 * @param list IDが区切り文字で格納された文字列
	 */
	@SuppressWarnings("unused")
	public static boolean isIdInList(int itemid, String list) {
		// Parsing stops at the first non-numeric token. For example, with "3,x,5" and itemid 5 the
		// method returns false.
		String[] s = list.split(",");
		for (int i=0; i<s.length; i++){
			try {
				int j = Integer.parseInt(s[i].trim());
				if(j==itemid) { return true; }
			}
			catch (NumberFormatException nfe) {
				return false;
			}
		}
		return false;
	}


	/**
	 * 範囲に入ったEntityのリスト取得
	 *
	 * @param world World
	 * @param player EntityPlayer player object
	 * @return List list<Entity>
	 */
	protected static List<Entity> getEntitiesInCircumference(World world, EntityPlayer player) {
		//search pickup entities
		List<Entity> list = world.func_72839_b(
			player,
			player.func_174813_aQ().func_72314_b(horizontal, vertical, horizontal)
		);
		// null, not an empty list, signals that nothing was found. Callers test for null.
		if(null== list || list.isEmpty()) { return null; }

		List<Entity> ret = new ArrayList<>();
		for(Entity e : list) {
			if(!e.func_70089_S()) { continue; }

			boolean doCollide = false;
			// With a non-empty filter, XP orbs are always kept, and items are kept according to
			// the filter and select. Other entity types are never kept.
			if(!_itemIds.isEmpty()) {
				if(e instanceof EntityXPOrb) {
					doCollide = true;
				}
				else if(e instanceof EntityItem) {
					ItemStack itemstack = ((EntityItem)e).func_92059_d();
					for(Object item : _itemIds) {
						//is match class name
						if(!itemstack.func_77973_b().getClass().equals(item.getClass())) { continue; }

						// A listed item that is not a block matches only itself.
						if(!(item instanceof ItemBlock)) {
							if(!itemstack.func_77973_b().equals(item)) { continue; }
							doCollide = true;
							break;
						}

						Block b1 = ((ItemBlock)itemstack.func_77973_b()).func_179223_d();
						Block b2 = ((ItemBlock)item).func_179223_d();
						if(b1.equals(b2)) {
							doCollide = true;
							break;
						}
					}
					// With select false the match is inverted, so listed items are excluded.
					if(!select) { doCollide = !doCollide; }
				}
			}
			else if(e instanceof EntityItem || e instanceof EntityXPOrb) {
				doCollide = true;
			}

			if(!doCollide) { continue; }

			ret.add(e);
		}

		return (ret.isEmpty()? null : ret);
	}


	/**
	 * 範囲内のItemEntityのピックアップ
	 *
	 * @param world World
	 * @param player EntityPlayer player object
	 * @param list List list<Entity>
	 * @param isThreadClient boolean true: ClientThreadから呼ばれた場合
	 */
	protected static void startPickup(World world, EntityPlayer player, List<Entity> list, boolean isThreadClient) {
		//Server側
		WorldServer ws = (world instanceof WorldServer? (WorldServer)world : null);
		//プレイヤーにアイテム回収。
		for(Entity entity : list) {
			if(!entity.func_70089_S()) { continue; }

			if(isThreadClient) {
				// The entity is looked up again by id in the server world. null means it no longer
				// exists there.
				entity = ws.func_73045_a(entity.func_145782_y());//実存判定処理もする
				if(null==entity) { continue; }
			}

			// The collision call on the entity is what hands it to the player.
			entity.func_70100_b_(player);//onCollideWithPlayer
		}
	}


	/**
	 * IdString to Item/Block Array
	 *
	 * @param s String
	 * @param isBlock boolean true: Block
	 * @return List<Object>
	 */
	private static List<Object> idStringToArray(String s, boolean isBlock) {
		// Any exception logs an error and yields an empty list, which leaves the filter empty.
		try {
			List<Object> l = new ArrayList<>();
			String[] ss = s.split(",");
			for(String i : ss) {
				Object b = null;
				i = i.trim();
				if(!i.isEmpty()) {
					// isBlock chooses which registry is searched. reloadConfigData always passes
					// false.
					b = (isBlock? IRegistry.field_212618_g.func_82594_a(new ResourceLocation(i)) : IRegistry.field_212630_s.func_212608_b(new ResourceLocation(i)));
					if(null == b) {
						i = "minecraft:" + i;
						b = (isBlock? IRegistry.field_212618_g.func_82594_a(new ResourceLocation(i)) : IRegistry.field_212630_s.func_212608_b(new ResourceLocation(i)));
					}
					// Entries equal to Blocks.field_150350_a are dropped along with failed
					// lookups.
					if(null!=b && Blocks.field_150350_a!=b) {
						l.add(b);
					}
				}
			}
			return l;
		}
		catch(Exception e) {
			LOGGER.error("idStringToArray", e);
			return Collections.emptyList();
		}
	}
}
