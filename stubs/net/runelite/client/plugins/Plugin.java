// Stand-in for the client's plug-in base: a Guice module, handed the injector that the client creates it in.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module {
    @Inject
    protected Injector injector;

    @Override
    public void configure(Binder binder) {
    }

    public abstract void startUp();

    public abstract void shutDown();
}
