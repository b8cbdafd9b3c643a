// Stand-in for a tile of the game world; distances count tiles, the larger of the x and y gaps.
package net.runelite.api.coords;

import lombok.Value;

import net.unethicalite.api.SceneEntity;

@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    public int distanceTo(WorldPoint other) {
        return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public int distanceTo(SceneEntity entity) {
        return distanceTo(entity.getWorldLocation());
    }

    public WorldArea createWorldArea(int radius) {
        return new WorldArea(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1, plane);
    }
}
