// Stand-in for the game's item definition: name, price, tradability and inventory actions.
package net.runelite.api;

import lombok.Value;

@Value
public class ItemComposition {
    String name;
    int price;
    boolean tradable;
    String[] inventoryActions;
}
