// Stand-in for the game event posted on every game tick.
package net.runelite.api.events;

public class GameTick {
}
