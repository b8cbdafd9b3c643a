// Stand-in for a non-player creature in the game's scene.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
    public NPC(String name, WorldPoint worldLocation) {
        super(name, worldLocation);
    }

    public WorldArea getWorldArea() {
        return getWorldLocation().createWorldArea(0);
    }
}
