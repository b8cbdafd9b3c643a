// Stand-in for the game API's tile object queries, answered from the stand-in client.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class TileObjects {
    public static TileObject getNearest(Predicate<TileObject> filter) {
        return SceneEntity.nearest(Static.getClient().getTileObjects(), filter);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(object -> SceneEntity.matches(object.getName(), names));
    }
}
