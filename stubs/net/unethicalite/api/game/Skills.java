// Stand-in for the game API's skill levels; the stand-in client holds the prayer level, the one skill asked for.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills {
    public static int getLevel(Skill skill) {
        return Static.getClient().getPrayerLevel();
    }
}
