// Stand-in for the game API's equipment queries, answered from the stand-in client.
package net.unethicalite.api.items;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Equipment {
    public static boolean contains(String... names) {
        return Static.getClient().getEquipment().values().stream().anyMatch(item -> SceneEntity.matches(item.getName(), names));
    }

    public static Item fromSlot(EquipmentInventorySlot slot) {
        return Static.getClient().getEquipment().get(slot);
    }
}
