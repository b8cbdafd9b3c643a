// Stand-in for the game API's projectile queries, answered from the stand-in client.
package net.unethicalite.api.entities;

import net.runelite.api.Projectile;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Projectiles {
    public static Projectile getNearest(int id) {
        return SceneEntity.nearest(Static.getClient().getProjectiles(), projectile -> projectile.getId() == id);
    }
}
