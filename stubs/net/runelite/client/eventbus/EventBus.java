// Stand-in for the client's event bus: each registered @Subscribe method taking the posted event's type is called.
package net.runelite.client.eventbus;

import com.google.inject.Singleton;

import gg.normetro.client.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Singleton
public class EventBus {
    private final List<Map.Entry<Object, Method>> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber) {
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                subscribers.add(Map.entry(subscriber, method));
            }
        }
    }

    public void unregister(Object subscriber) {
        subscribers.removeIf(entry -> entry.getKey() == subscriber);
    }

    // A subscriber that throws is logged and the post goes on, as in the client
    public void post(Object event) {
        for (Map.Entry<Object, Method> entry : subscribers) {
            if (entry.getValue().getParameterTypes()[0] == event.getClass()) {
                try {
                    entry.getValue().invoke(entry.getKey(), event);
                } catch (InvocationTargetException e) {
                    Log.error(entry.getKey().getClass().getSimpleName() + " failed on " + event, e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
