// Stand-in for the game API's prayer points, answered from the stand-in client.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Static.getClient().getPrayerPoints();
    }
}
