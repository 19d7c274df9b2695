/* Stand-in for Minecraft's BuiltInRegistries, holding air and a few items and blocks. */
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
	public static final DefaultedRegistry<Block> BLOCK = new DefaultedRegistry<>(Blocks.AIR);
	public static final DefaultedRegistry<Item> ITEM = new DefaultedRegistry<>(Items.AIR);
	static {
		BLOCK.register("air", Blocks.AIR);
		ITEM.register("air", Items.AIR);
		ITEM.register("diamond", new Item());
		ITEM.register("emerald", new Item());
		for(String name : new String[] {"cobblestone", "dirt"}) {
			ITEM.register(name, new BlockItem(BLOCK.register(name, new Block())));
		}
	}
}
