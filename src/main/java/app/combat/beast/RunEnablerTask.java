/*
 * Turns run on when it is off and run energy has reached constants[0], using different return
 * values to report whether it toggled.
 */
package app.combat.beast;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run")
public class RunEnablerTask extends Task {
    @Override
    public boolean run() {
        if (!Movement.isRunEnabled() && Movement.getRunEnergy() >= constants[0]) {
            Movement.toggleRun();
            // constants[2] is 1, so the toggle path returns true, while the other path returns
            // constants[1] != 0.
            return constants[2] != 0;
        }
        return constants[1] != 0;
    }

    private static int[] constants;

    private static void initConstants() {
        constants = new int[]{
                89 + 123 - 128 + 98 ^ 41 + 171 - 42 + 18,
                (0xd2 ^ 0x81) & ~(0x77 ^ 0x24),
                " ".length()
        };
    }

    static {
        initConstants();
    }

}
