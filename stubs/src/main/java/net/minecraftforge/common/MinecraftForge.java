// Stand-in for Forge's MinecraftForge: the event bus that calls the mod's handlers.
package net.minecraftforge.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        public final Set<Method> listeners = new LinkedHashSet<>();

        // A class: its static @SubscribeEvent methods of one parameter
        public void register(Object target) {
            for (Method m : ((Class<?>) target).getMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1)
                    listeners.add(m);
            }
        }

        // Calls each handler that takes this event; true when one cancelled it
        public boolean post(Event event) {
            for (Method m : listeners) {
                if (!m.getParameterTypes()[0].isInstance(event))
                    continue;
                try {
                    m.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e instanceof InvocationTargetException i ? i.getCause() : e);
                }
            }
            return event.isCanceled();
        }
    }
}
