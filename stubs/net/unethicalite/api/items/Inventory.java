// Stand-in for the game API's inventory queries, answered from the stand-in client's 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Inventory {
    public static List<Item> getAll(Predicate<Item> filter) {
        return Static.getClient().getInventory().stream().filter(filter).toList();
    }

    public static Item getFirst(Predicate<Item> filter) {
        return getAll(filter).stream().findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> SceneEntity.matches(item.getName(), names));
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static int getCount(int id) {
        return getAll(item -> item.getId() == id).stream().mapToInt(Item::getQuantity).sum();
    }

    public static boolean isFull() {
        return Static.getClient().getInventory().size() >= 28;
    }
}
