/* Stand-in for Minecraft 1.13.2's registries of items and blocks, holding air and a few entries. */
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;

public class IRegistry<T> {
	public static final IRegistry<Block> field_212618_g = new IRegistry<>(Blocks.field_150350_a);
	/**
	 * Unknown item ids give null here; Minecraft's item registry defaults to air, which this stub
	 * lacks.
	 */
	public static final IRegistry<Item> field_212630_s = new IRegistry<>(null);
	static {
		field_212618_g.register("air", Blocks.field_150350_a);
		field_212630_s.register("diamond", new Item());
		field_212630_s.register("emerald", new Item());
		for(String name : new String[] {"cobblestone", "dirt"}) {
			field_212630_s.register(name, new ItemBlock(field_212618_g.register(name, new Block())));
		}
	}
	private final Map<String, T> entries = new LinkedHashMap<>();
	private final T defaultValue;

	private IRegistry(T defaultValue) {this.defaultValue = defaultValue;}
	private T register(String path, T value) {entries.put("minecraft:" + path, value); return value;}
	public T func_212608_b(ResourceLocation id) {return null == id ? null : entries.get(id.toString());}
	public T func_82594_a(ResourceLocation id) {
		T value = func_212608_b(id);
		return null == value ? defaultValue : value;
	}
	/**
	 * Gives a String, not Minecraft's ResourceLocation.
	 */
	public String func_177774_c(T value) {
		return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
