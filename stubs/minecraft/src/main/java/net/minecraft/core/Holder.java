/* Stand-in for Minecraft's Holder: a registry entry that may be unbound. */
package net.minecraft.core;

public interface Holder<T> {
	class Reference<T> implements Holder<T> {
		private final T value;
		Reference(T value) {this.value = value;}
		public static <T> Reference<T> createStandAlone(Object owner, Object key) {return new Reference<>(null);}
		public boolean isBound() {return null != value;}
		public T value() {return value;}
	}
}
