/* Stand-in for Minecraft's DefaultedRegistry: entries by id, with a default value for unknown ids. */
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class DefaultedRegistry<T> {
	private final Map<String, T> entries = new LinkedHashMap<>();
	private final T defaultValue;

	public DefaultedRegistry(T defaultValue) {this.defaultValue = defaultValue;}
	public T register(String path, T value) {entries.put("minecraft:" + path, value); return value;}
	public Optional<Holder.Reference<T>> get(Identifier id) {
		return Optional.ofNullable(null == id ? null : entries.get(id.toString())).map(Holder.Reference::new);
	}
	public T getValue(Identifier id) {return get(id).map(Holder.Reference::value).orElse(defaultValue);}
	/**
	 * Gives a String, not an id; an unknown value gives null, where Minecraft gives the default's
	 * id.
	 */
	public String getKey(T value) {
		return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
