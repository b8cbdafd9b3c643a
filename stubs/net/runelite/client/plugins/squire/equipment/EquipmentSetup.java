// Stand-in for the Squire client's equipment setup: the item ids to wear, -1 for an empty slot.
package net.runelite.client.plugins.squire.equipment;

import lombok.Value;

@Value
public class EquipmentSetup {
    int[] ids;
}
