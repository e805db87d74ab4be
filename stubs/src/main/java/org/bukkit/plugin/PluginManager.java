// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here; Bukkit also registers the listener's non-public
		// handler methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
							+ handler[0].getClass().getName() + ": " + e.getCause());
				}
			}
		}
	}
}
