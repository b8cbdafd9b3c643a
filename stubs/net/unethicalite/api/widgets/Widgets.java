// Stand-in for the game API's widget queries, answered from the stand-in client's visible widgets.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets {
    public static Widget get(int groupId, int childId) {
        return new Widget(groupId, childId);
    }

    public static boolean isVisible(Widget widget) {
        return Static.getClient().getVisibleWidgets().contains(widget);
    }
}
