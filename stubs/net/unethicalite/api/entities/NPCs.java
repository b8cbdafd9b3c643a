// Stand-in for the game API's NPC queries, answered from the stand-in client.
package net.unethicalite.api.entities;

import net.runelite.api.NPC;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(String... names) {
        return SceneEntity.nearest(Static.getClient().getNpcs(), npc -> SceneEntity.matches(npc.getName(), names));
    }
}
