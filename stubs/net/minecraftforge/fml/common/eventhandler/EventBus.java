// Stand-in for Forge 1.12.2's EventBus: registers @SubscribeEvent handlers of classes (static) and instances, and dispatches by event type, priority and cancel state.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * There is no unregister here, unlike Forge, so a registered target stays subscribed for the bus's
 * whole life.
 */
public class EventBus {
    private static final class Listener {
        final Object owner;
        final Method method;
        final Class<?> eventType;
        final Type generic;
        final SubscribeEvent sub;

        Listener(Object owner, Method method, SubscribeEvent sub) {
            this.owner = owner;
            this.method = method;
            this.sub = sub;
            this.eventType = method.getParameterTypes()[0];
            Type p = method.getGenericParameterTypes()[0];
            Type g = null;
            if (p instanceof ParameterizedType && GenericEvent.class.isAssignableFrom(eventType)) {
                Type arg = ((ParameterizedType) p).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                if (arg instanceof Class) g = arg;
            }
            this.generic = g;
        }
    }

    private volatile Listener[] listeners = new Listener[0];

    public synchronized void register(Object target) {
        for (Listener l : listeners) if (l.owner == target) return;
        boolean isStatic = target instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
        List<Listener> all = new ArrayList<>(Arrays.asList(listeners));
        for (Method m : cls.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) != isStatic) continue;
            SubscribeEvent sub = findSubscription(cls, m);
            if (sub == null) continue;
            SideOnly only = m.getAnnotation(SideOnly.class);
            if (only != null && only.value() != Loader.side()) continue;
            // A single argument that is not an Event also gets this argument-count message; Forge
            // reports that case with a separate message.
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires "
                        + m.getParameterCount() + " arguments. Event handler methods must require a single argument of type Event.");
            m.setAccessible(true);
            all.add(new Listener(target, m, sub));
        }
        all.sort(Comparator.comparingInt(l -> l.sub.priority().ordinal()));
        listeners = all.toArray(new Listener[0]);
    }

    private static SubscribeEvent findSubscription(Class<?> cls, Method m) {
        SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
        // Only superclasses are searched, not interfaces; Forge also finds @SubscribeEvent
        // declared on an interface's method.
        for (Class<?> c = cls; sub == null && c != null; c = c.getSuperclass()) {
            try {
                sub = c.getDeclaredMethod(m.getName(), m.getParameterTypes()).getAnnotation(SubscribeEvent.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return sub;
    }

    public boolean post(Event event) {
        Type generic = event instanceof GenericEvent ? ((GenericEvent<?>) event).getGenericType() : null;
        for (Listener l : listeners) {
            if (!l.eventType.isInstance(event)) continue;
            if (l.generic != null && !l.generic.equals(generic)) continue;
            if (event.isCanceled() && !l.sub.receiveCanceled()) continue;
            try {
                l.method.invoke(l.owner instanceof Class ? null : l.owner, event);
            } catch (InvocationTargetException e) {
                throw EventBus.<RuntimeException>sneaky(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> X sneaky(Throwable t) throws X {
        throw (X) t;
    }
}
