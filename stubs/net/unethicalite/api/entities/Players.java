// Stand-in for the game API's player queries, answered from the stand-in client.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Player;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Players {
    public static Player getLocal() {
        return Static.getClient().getLocalPlayer();
    }

    public static Player getNearest(Predicate<Player> filter) {
        return SceneEntity.nearest(Static.getClient().getPlayers(), filter);
    }
}
