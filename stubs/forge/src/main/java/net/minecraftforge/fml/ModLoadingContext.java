/* Stand-in for Forge's ModLoadingContext: the configs that the mod being loaded registers. */
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	public String modId;
	public final List<ModConfig> configs = new ArrayList<>();

	public static ModLoadingContext get() {return INSTANCE;}
	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {configs.add(new ModConfig(type, spec, modId));}
}
