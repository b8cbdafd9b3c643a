// Stand-in for an item lying on a tile of the game's scene; its name comes from the item's definition.
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

@Getter
public class TileItem extends SceneEntity {
    private final int id;
    private final int quantity;

    public TileItem(int id, int quantity, WorldPoint worldLocation) {
        super(null, worldLocation);
        this.id = id;
        this.quantity = quantity;
    }

    @Override
    public String getName() {
        return Static.getClient().getItemDefinition(id).getName();
    }
}
