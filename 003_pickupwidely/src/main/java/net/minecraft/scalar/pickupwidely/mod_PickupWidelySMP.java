/*
 * Mod entry point holding the config-backed fields, which ModConfig reads and writes by
 * reflection. It builds a network channel on which clients send an empty Packet; the handler
 * queues the sending player. At the end of each server tick, each queued player is taken, nearby
 * item and experience entities are found and filtered by the item list, and each is made to touch
 * that player. The client or server proxy is chosen by DistExecutor.
 */
package net.minecraft.scalar.pickupwidely;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("pickupwidelysmp")
public class mod_PickupWidelySMP {
	public static final String MODID = "PickupWidelySMP";
	public static final String VERSION = "1.2.4";
	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Name of the toggle key in GLFW form without the "GLFW_" prefix.
	 */
	@ModProperty(defaultString = "KEY_P")
	public static String Key = "KEY_P";

	@ModProperty(defaultBoolean = true)
	public static boolean StartMode = true;

	/**
	 * horizontal and vertical inflate the player's bounding box on the x/z axes and the y axis
	 * when searching for entities.
	 */
	@ModProperty(defaultDouble = 2.0)
	public static double horizontal = 2.0D;
	
	@ModProperty(defaultDouble = 1.0)
	public static double vertical = 1.0D;

	/**
	 * True makes itemIds the only items picked up; false excludes them instead. Experience orbs
	 * are taken either way.
	 */
	@ModProperty(defaultBoolean = false)
	public static boolean select = false;

	/**
	 * Comma-separated registry ids; entries without a namespace are retried with "minecraft:".
	 */
	@ModProperty(defaultString = "")
	public static String itemIds = "";
	
	@ModProperty(defaultString = "mod_pickupwidel")
	public static String channelName = "mod_pickupwidel";
	
	/**
	 * count and countflag form the client startup delay before packets are sent.
	 */
	int count = 0;
    int changeflag = 0;
    final int FLAG_CHANGE_NUM = 10;
    boolean countflag = false;
    boolean toggleflag = true;
    
    /**
     * Earliest System.currentTimeMillis value at which the client may send the next packet.
     */
    long packetEnableTime = 0;
    final static long packetWaitMilliSec = 200;
	
    /**
     * Items resolved from itemIds by reloadConfigData; when empty, no filtering is applied.
     */
    final static List<Object> _itemIds = new CopyOnWriteArrayList<>();
    /**
     * Key code from config; ProxyClient applies it and resets it to 0.
     */
    int key_no = 0;
	
    /**
     * Players waiting for a pickup; the server handles all of them at its next tick.
     */
    final static BlockingQueue<Player> _serverPacket = new LinkedBlockingQueue<>();
    
	static mod_PickupWidelySMP _mod;
	final SimpleChannel _channel;
	private final IProxy _client = DistExecutor.unsafeRunForDist(()-> ProxyClient::new, ()-> ProxyServer::new);
	
	public mod_PickupWidelySMP() {
		_mod = this;
        // Passing this class makes its ModProperty fields the config entries.
        ModConfig.configure(getClass(), FMLJavaModLoadingContext.get().getModEventBus());
        
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::doClientStuff);
        MinecraftForge.EVENT_BUS.register(this);
        
        _channel = ChannelBuilder.named(new ResourceLocation(channelName))
        .networkProtocolVersion(0)
        .clientAcceptedVersions((status, remoteVersion) -> true)
        .serverAcceptedVersions((status, remoteVersion) -> true)
        .simpleChannel();
        _channel.messageBuilder(Packet.class)
        	.encoder(Packet::writePacketData)
        	.decoder(buffer -> {
        		Packet p = new Packet();
        		p.readPacketData(buffer);
        		return p;
        	})
        	.consumerMainThread(this::onServerPacket)
        	.add();
	}

    private void doClientStuff(final FMLClientSetupEvent event) {
    	this._client.initClient();
    }

    void reloadConfigData() {
    	key_no = ModConfig.getKeyboardNo(Key);
    	_itemIds.clear();
    	_itemIds.addAll(idStringToArray(itemIds, false));
    }

    public void onServerPacket(Packet p, CustomPayloadEvent.Context ctx) {
    	// The work runs on the main thread; packets without a sending player are ignored.
    	ctx.setPacketHandled(true);
        ctx.enqueueWork(() -> {
        	ServerPlayer player = ctx.getSender();
        	if(null == player) {return;}
        	_serverPacket.offer(player);
        });
    }
    
    @SubscribeEvent
    public void tickEventServer(TickEvent.ServerTickEvent event) {
    	if(false == TickEvent.Phase.END.equals(event.phase)) {return;}
    	// A dedicated server has no client tick, so it loads the config here.
    	if(_client instanceof ProxyServer && ModConfig.checkAndReload()) { reloadConfigData(); }
    	// Every queued player is handled in this server tick, so the queue does not grow.
    	for(Player player = _serverPacket.poll(); null != player; player = _serverPacket.poll()) {
	        final Level world = player.getCommandSenderWorld();
	        final List<Entity> list = getEntitiesInCircumference(world, player);
	    	if(null == list) {
		        continue;
	    	}
	        // Passing false uses the listed entities as they are, without a lookup by id.
	        startPickup(world, player, list, false);
    	}
    }
    
    /**
     * Parses comma-separated integers and compares each with itemid. The first token that is not a
     * number ends the search with false, so for "3,x,5" and 5 the result is false.
     */
    public static boolean isIdInList(int itemid, String list) {
        String[] s = list.split(",");
        for(int i = 0; i < s.length; i++)
        {
            try {
				int j = Integer.parseInt(s[i].trim());
				if(j == itemid)
					return true;
            }
            catch (NumberFormatException e) {
            	return false;
            }
        }
        return false;
    }

    /**
     * Returns live ItemEntity and ExperienceOrb instances around the player, or null instead of an
     * empty list.
     */
    protected static List<Entity> getEntitiesInCircumference(Level world, Player player) {
    	final List<Entity> list = world.getEntities(player, 
			player.getBoundingBox().inflate(horizontal, vertical, horizontal)
		);
    	if(null == list || list.isEmpty()) {
	        return null;
    	}
        List<Entity> ret = new ArrayList<>();
        
        for(Entity e : list) {
        	if(!e.isAlive()) {continue;}
            boolean doCollide = false;
            if(!_itemIds.isEmpty()) {
                if(e instanceof ExperienceOrb){
                	doCollide = true;
                }
                else
                if(e instanceof ItemEntity){
                	ItemStack itemstack = ((ItemEntity)e).getItem();
                	// 登録済IDとの照合
                    for(Object item : _itemIds)
                    {
                        // Non-block items must be the listed item itself; BlockItems must
                        // place the same block.
                        if(! itemstack.getItem().getClass().equals(item.getClass()) ) {
                        	continue;
                        }
                        if(!(item instanceof BlockItem)){
                        	if(!itemstack.getItem().equals(item)) {
                        		continue;
                        	}
                        	doCollide = true;
                        	break;
                        }
                        
                        Block b1 = ((BlockItem)itemstack.getItem()).getBlock();
                        Block b2 = ((BlockItem)item).getBlock();
                        if(b1.equals(b2)) {
                        	doCollide = true;
                        	break;
                        }
                    }
                	// Without select the match is inverted, so listed items are skipped and all
                	// others taken.
                	if(!select) {
                		doCollide = !doCollide;
                	}
                }
            }
            else if(e instanceof ItemEntity || e instanceof ExperienceOrb) {
            	doCollide = true;
        	}

            if(!doCollide) {continue;}
            ret.add(e);
        }
		return ret.isEmpty()?null:ret;
    }

    /**
     * Makes each live entity touch the player. With isThreadClient, each entity is first looked up
     * by id in the ServerLevel and skipped if missing; that path requires world to be a
     * ServerLevel.
     */
    protected static void startPickup(Level world, Player player, List<Entity> list, boolean isThreadClient) {
        ServerLevel ws = world instanceof ServerLevel ? (ServerLevel)world : null;
        for(Entity entity : list) {
        	if(!entity.isAlive()) {continue;}
        	if(isThreadClient) {
        		entity = ws.getEntity(entity.getId());
        		if(null == entity) {continue;}
        	}
    		entity.playerTouch(player);
        }
    }
    
    /**
     * Resolves ids to registry objects; blank entries are skipped. An entry resolving to air is
     * retried with a "minecraft:" prefix and dropped if still air. Any exception gives an empty
     * list.
     */
    private static List<Object> idStringToArray(final String s, final boolean isBlock) {
    	try {
        	IForgeRegistry registry = isBlock ? ForgeRegistries.BLOCKS : ForgeRegistries.ITEMS;
        	List<Object> l = new ArrayList<Object>();
        	String[] ss = s.split(",");
        	for(String i : ss) {
        		Object b = null;
        		i = i.trim();
        		if(!i.isEmpty()) {
        			b = registry.getValue(new ResourceLocation(i));
        			if(Blocks.AIR == b || Items.AIR == b) {
        				i = "minecraft:"+i;
        				b = registry.getValue(new ResourceLocation(i));
            		}
        	        if(Blocks.AIR != b && Items.AIR != b) {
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
