/* Stand-in for Forge's ForgeRegistries, on the game's registries. */
package net.minecraftforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
	public static final IForgeRegistry<Item> ITEMS = BuiltInRegistries.ITEM::getValue;
	public static final IForgeRegistry<Block> BLOCKS = BuiltInRegistries.BLOCK::getValue;
}
