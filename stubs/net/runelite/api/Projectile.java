// Stand-in for a projectile flying through the game's scene.
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

@Getter
public class Projectile extends SceneEntity {
    private final int id;

    public Projectile(int id, WorldPoint worldLocation) {
        super(null, worldLocation);
        this.id = id;
    }
}
