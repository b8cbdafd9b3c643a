/*
 * Sends the player into their house when nothing else should be going on. While the beast is
 * alive, it waits out busy, combat and banking states, and in every case it stays put when
 * TaskBase already sees the marked object. It returns true only after calling
 * TeleportLoader.enterHouse.
 */
package app.combat.beast;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Teleporting to house")
public class HouseTeleportTask extends TaskBase {
    private static int[] constants;

    @Inject private SquireCorp corp;

    static {
        initConstants();
    }

    @Override
    public boolean run() {
        if (!corp.isBeastDead()) {
            if (isBusy()) {
                return HouseTeleportTask.constants[0] != 0;
            }

            if (corp.isInCombat()) {
                return HouseTeleportTask.constants[0] != 0;
            }

            if (corp.isBanking()) {
                return HouseTeleportTask.constants[0] != 0;
            }
        }

        if (isObjectNearby()) {
            return HouseTeleportTask.constants[0] != 0;
        }

        TeleportLoader.enterHouse();

        return HouseTeleportTask.constants[1] != 0;
    }

    private static void initConstants() {
        constants = new int[2];
        // 0x26^0x7 is 0x21 and 0x2^0x27 is 0x25, so 0x21 & ~0x25 gives 0, which is used as false.
        // constants[1] is 1, which is used as true.
        constants[0] = (0x26 ^ 0x7) & ~(0x2 ^ 0x27);
        constants[1] = " ".length();
    }
}
