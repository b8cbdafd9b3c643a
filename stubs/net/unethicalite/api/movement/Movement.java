// Stand-in for the game API's movement: run state from the stand-in client, walks logged on it.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static int getRunEnergy() {
        return Static.getClient().getRunEnergy();
    }

    public static boolean isRunEnabled() {
        return Static.getClient().isRunEnabled();
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.setRunEnabled(!client.isRunEnabled());
        client.act("Toggle", "run");
    }

    public static void walkTo(WorldArea area) {
        Static.getClient().act("Walk", area);
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().act("Walk", point);
    }
}
