// Stand-in for the game API's item prices, taken from the stand-in client's item definitions.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices {
    public static int getItemPrice(int id) {
        return Static.getClient().getItemDefinition(id).getPrice();
    }
}
