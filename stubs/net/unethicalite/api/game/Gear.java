// Stand-in for the game API's gear swaps: checks the equipment and logs a wield of each setup item held.
package net.unethicalite.api.game;

import java.util.Arrays;
import java.util.Collection;

import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Gear {
    public static boolean isEquipped(int... ids) {
        Collection<Item> worn = Static.getClient().getEquipment().values();
        return Arrays.stream(ids).filter(id -> id != -1)
                .allMatch(id -> worn.stream().anyMatch(item -> item.getId() == id));
    }

    public static void swapTo(EquipmentSetup setup) {
        for (int id : setup.getIds()) {
            Item item = Inventory.getFirst(id);
            if (item != null) {
                item.interact("Wield");
            }
        }
    }
}
