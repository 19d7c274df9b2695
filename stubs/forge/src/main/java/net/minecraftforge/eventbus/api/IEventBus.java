/* Stand-in for Forge's event bus: handlers of an object or of a class's static methods, and single listeners. */
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.AbstractMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
	private final List<AbstractMap.SimpleEntry<Class<?>, Consumer<Event>>> listeners = new CopyOnWriteArrayList<>();

	public void register(Object target) {
		final boolean isClass = target instanceof Class;
		for(Method m : (isClass ? (Class<?>)target : target.getClass()).getMethods()) {
			if(!m.isAnnotationPresent(SubscribeEvent.class) || isClass != Modifier.isStatic(m.getModifiers())) {continue;}
			listeners.add(new AbstractMap.SimpleEntry<>(m.getParameterTypes()[0], e -> {
				try {
					m.invoke(isClass ? null : target, e);
				}
				catch(InvocationTargetException x) {throw new RuntimeException(x.getCause());}
				catch(IllegalAccessException x) {throw new RuntimeException(x);}
			}));
		}
	}
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener) {
		listeners.add(new AbstractMap.SimpleEntry<>(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>)listener));
	}
	/**
	 * Unlike Forge, this stub runs listeners in the order added, with no priorities or cancelling,
	 * and always returns false.
	 */
	public boolean post(Event event) {
		listeners.stream().filter(l -> l.getKey().isInstance(event)).forEach(l -> l.getValue().accept(event));
		return false;
	}
}
