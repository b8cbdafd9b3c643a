// Stand-in for the client's marker type of a plug-in's settings.
package net.runelite.client.config;

public interface Config {
}
