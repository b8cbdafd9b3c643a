// Stand-in for an item held in the inventory, the equipment or the bank; name and actions come from its definition.
package net.runelite.api;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class Item {
    private final int id;
    @Setter
    private int quantity;

    private ItemComposition definition() {
        return Static.getClient().getItemDefinition(id);
    }

    public String getName() {
        return definition().getName();
    }

    public boolean isTradable() {
        return definition().isTradable();
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(definition().getInventoryActions()).anyMatch(action -> SceneEntity.matches(action, names));
    }

    public void interact(String action) {
        Static.getClient().act(action, getName());
    }
}
