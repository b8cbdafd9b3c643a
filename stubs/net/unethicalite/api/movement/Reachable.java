// Stand-in for the game API's reachability checks: the stand-in scene has no walls, so all of it can be reached.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public class Reachable {
    public static boolean isInteractable(SceneEntity entity) {
        return true;
    }

    public static boolean isWalkable(WorldPoint point) {
        return true;
    }
}
