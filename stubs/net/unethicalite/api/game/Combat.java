// Stand-in for the game API's combat state and actions, answered from and logged on the stand-in client.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Combat {
    public static int getSpecEnergy() {
        return Static.getClient().getSpecEnergy();
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().isSpecEnabled();
    }

    public static void toggleSpec() {
        Client client = Static.getClient();
        client.setSpecEnabled(!client.isSpecEnabled());
        client.act("Toggle", "special attack");
    }

    public static int getCurrentHealth() {
        return Static.getClient().getCurrentHealth();
    }

    public static int getMissingHealth() {
        return Static.getClient().getMaxHealth() - getCurrentHealth();
    }

    public static boolean drinkBoostingPotion(int percentage) {
        Static.getClient().act("Drink", "boosting potion at " + percentage + "%");
        return true;
    }
}
