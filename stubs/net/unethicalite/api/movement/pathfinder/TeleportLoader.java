// Stand-in for the game API's teleports: a teleport is logged on the stand-in client.
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.client.Static;

public class TeleportLoader {
    public static void enterHouse() {
        Static.getClient().act("Teleport", "house");
    }
}
