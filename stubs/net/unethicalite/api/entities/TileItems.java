// Stand-in for the game API's ground item queries, answered from the stand-in client.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class TileItems {
    public static TileItem getNearest(Predicate<TileItem> filter) {
        return SceneEntity.nearest(Static.getClient().getTileItems(), filter);
    }
}
