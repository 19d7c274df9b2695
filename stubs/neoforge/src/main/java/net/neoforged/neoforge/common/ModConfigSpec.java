/* Stand-in for NeoForge's ModConfigSpec: entries with defaults and comments, kept in a night-config file. */
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
	private final ConfigSpec spec = new ConfigSpec();
	private final Map<List<String>, String> comments = new LinkedHashMap<>();
	private CommentedFileConfig config;

	public void setConfig(CommentedFileConfig config) {
		this.config = config;
		config.load();
		spec.correct(config);
		comments.forEach(config::setComment);
		config.save();
	}

	public static class Builder {
		private final ModConfigSpec spec = new ModConfigSpec();
		private final List<String> path = new ArrayList<>();
		private String comment = null;

		public Builder comment(String comment) {this.comment = comment; return this;}
		/**
		 * Ignores the key; NeoForge stores it as the entry's translation key.
		 */
		public Builder translation(String key) {return this;}
		public Builder push(String name) {
			path.add(name);
			takeComment(path);
			return this;
		}
		public Builder pop() {path.remove(path.size() - 1); return this;}
		public <T> ConfigValue<T> define(String name, T defaultValue) {
			return new ConfigValue<>(spec, entry(name, defaultValue), defaultValue);
		}
		public BooleanValue define(String name, boolean defaultValue) {
			return new BooleanValue(spec, entry(name, defaultValue), defaultValue);
		}
		public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
			return Pair.of(consumer.apply(this), spec);
		}
		private List<String> entry(String name, Object defaultValue) {
			List<String> p = new ArrayList<>(path);
			p.add(name);
			spec.spec.define(p, defaultValue);
			takeComment(p);
			return p;
		}
		private void takeComment(List<String> p) {
			if(null != comment) {spec.comments.put(new ArrayList<>(p), comment);}
			comment = null;
		}
	}

	public static class ConfigValue<T> {
		private final ModConfigSpec spec;
		private final List<String> path;
		private final T defaultValue;
		private T cached = null;

		ConfigValue(ModConfigSpec spec, List<String> path, T defaultValue) {this.spec = spec; this.path = path; this.defaultValue = defaultValue;}
		public T get() {
			// Before setConfig this throws a NullPointerException; NeoForge throws an
			// IllegalStateException instead.
			if(null == cached) {cached = spec.config.getOrElse(path, defaultValue);}
			return cached;
		}
		public void set(T value) {
			spec.config.set(path, value);
			cached = null;
		}
		public void save() {spec.config.save();}
		public void clearCache() {cached = null;}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(ModConfigSpec spec, List<String> path, Boolean defaultValue) {super(spec, path, defaultValue);}
	}
}
