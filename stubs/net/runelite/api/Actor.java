// Stand-in for a creature or player in the game's scene.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

@Getter
@Setter
public class Actor extends SceneEntity {
    private Actor interacting;
    private int healthRatio = -1;
    private boolean dead, moving, animating;

    public Actor(String name, WorldPoint worldLocation) {
        super(name, worldLocation);
    }
}
