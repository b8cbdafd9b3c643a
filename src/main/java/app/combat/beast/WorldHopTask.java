/*
 * Moves to a random normal members world once the beast is dead and the marked object is nearby.
 * It clears the beast-dead flag on the shared SquireCorp whenever the game enters the hopping
 * state, so run returns false after landing instead of hopping again. Opening the hopper and
 * hopping take separate run calls.
 */
package app.combat.beast;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Worlds;

@TaskDesc(name = "Hopping for free world", priority = Integer.MAX_VALUE, blocking = true, register = true)
public class WorldHopTask extends TaskBase {
    @Inject private SquireCorp corp;

    private static final int[] flags;

    static {
        flags = new int[] { 0, 1 };
    }

    @Subscribe
    public void onGameStateChanged(final GameStateChanged event) {
        if (event.getGameState() == GameState.HOPPING) {
            corp.setBeastDead(WorldHopTask.flags[0] != 0);
        }
    }

    @Override
    public boolean run() {
        if (!corp.isBeastDead()) {
            return WorldHopTask.flags[0] != 0;
        }

        if (!isObjectNearby()) {
            return WorldHopTask.flags[0] != 0;
        }

        // Only normal members worlds are accepted: flags[1] (1) means accept and flags[0] (0)
        // means reject. If none qualify, the task returns false.
        final World world = Worlds.getRandom(w -> (w.isNormal() && w.isMembers()) ? (WorldHopTask.flags[1] != 0) : (WorldHopTask.flags[0] != 0));
        if (world == null) {
            return WorldHopTask.flags[0] != 0;
        }

        if (!Worlds.isHopperOpen()) {
            Worlds.openHopper();
            // Returns true after only opening the hopper; the hop itself happens on a later call.
            return WorldHopTask.flags[1] != 0;
        }

        Worlds.hopTo(world);
        return WorldHopTask.flags[1] != 0;
    }
}
