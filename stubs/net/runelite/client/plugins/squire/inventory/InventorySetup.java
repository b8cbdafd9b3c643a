// Stand-in for the Squire client's inventory setup: the item id of each slot, -1 for an empty one.
package net.runelite.client.plugins.squire.inventory;

import lombok.Value;

@Value
public class InventorySetup {
    int[] ids;
}
