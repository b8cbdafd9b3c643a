// Stand-in for the Squire framework's plug-in base: starts and stops its task manager around the plug-in's own start and stop.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.plugins.Plugin;

@Getter
public abstract class SquirePlugin extends Plugin {
    // Ready before the plug-in's members are injected
    private final TaskManager manager = new TaskManager();
    private Instant started;
    @Setter
    private boolean paintDisabled;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    public void startUp() {
        started = Instant.now();
        manager.start(injector, tasks());
        onStart();
    }

    @Override
    public void shutDown() {
        onStop();
        manager.stop();
    }
}
