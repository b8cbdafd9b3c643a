/*
 * Drinks a boosting potion at the configured boost percentage, only inside the restricted region
 * and only while the local player is interacting with something.
 */
package app.combat.beast;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(
        name = "Drinking boost"
)
public class DrinkBoostTask extends NearbyNpcTask {
    @Override
    public boolean run() {
        if (!isInRestrictedRegion()) {
            return false;
        }

        if (Players.getLocal().getInteracting() == null) {
            return false;
        }

        // The drink attempt's result becomes this task's result.
        return Combat.drinkBoostingPotion(config.boostPercentage());
    }
}
