// Stand-in for the client's annotation describing a plug-in.
package net.runelite.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PluginDescriptor {
    String name();

    String description();

    boolean enabledByDefault();
}
