// Stand-in for an object on a tile of the game's scene, with the actions it offers.
package net.runelite.api;

import java.util.Arrays;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public class TileObject extends SceneEntity {
    private final String[] actions;

    public TileObject(String name, WorldPoint worldLocation, String... actions) {
        super(name, worldLocation);
        this.actions = actions;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(actions).anyMatch(action -> matches(action, names));
    }
}
