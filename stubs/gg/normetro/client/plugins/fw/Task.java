// Stand-in for the Squire framework's task: one step of a plug-in's loop, run by its task manager.
package gg.normetro.client.plugins.fw;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;

public abstract class Task {
    public abstract boolean run();

    public boolean isBusy() {
        Player local = Players.getLocal();
        return local.isMoving() || local.isAnimating();
    }

    public void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
