// Stand-in for the Squire framework's task manager: runs a plug-in's tasks by priority on every game tick.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private EventBus eventBus;
    @Getter
    private String currentTask;

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }

    public void start(Injector injector, Class<?>[] types) {
        eventBus = injector.getInstance(EventBus.class);
        for (Class<?> type : types) {
            tasks.add((Task) injector.getInstance(type));
        }
        tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
        tasks.stream().filter(task -> desc(task).register()).forEach(eventBus::register);
        eventBus.register(this);
    }

    public void stop() {
        eventBus.unregister(this);
        tasks.forEach(eventBus::unregister);
        tasks.clear();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        for (Task task : tasks) {
            try {
                if (task.run()) {
                    currentTask = desc(task).name();
                    if (desc(task).blocking()) {
                        return;
                    }
                }
            } catch (RuntimeException e) {
                Log.error(desc(task).name() + " failed", e);
            }
        }
    }
}
