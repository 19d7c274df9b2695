/* Stand-in for NeoForge's ModConfig: a registered spec kept in config/<modid>-<type>.toml. */
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.nio.file.Paths;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.config.ModConfigEvent;

public class ModConfig {
	/**
	 * NeoForge also has CLIENT, SERVER and STARTUP.
	 */
	public enum Type {COMMON}
	private final ModConfigSpec spec;
	private final Path path;
	private CommentedFileConfig data;

	public ModConfig(Type type, ModConfigSpec spec, String modId) {
		this.spec = spec;
		this.path = Paths.get("config", modId + "-" + type.name().toLowerCase() + ".toml");
	}
	public Path getFullPath() {return path;}
	public CommentedFileConfig getConfigData() {return data;}
	public void load(IEventBus bus) {
		path.toAbsolutePath().getParent().toFile().mkdirs();
		data = CommentedFileConfig.builder(path.toFile(), TomlFormat.instance()).build();
		spec.setConfig(data);
		// No file watching, so Reloading, which NeoForge posts on edits, never comes.
		bus.post(new ModConfigEvent.Loading(this));
	}
}
