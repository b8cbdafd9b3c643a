// Stand-in for the Squire client's bank loadout: the inventory to withdraw.
package net.runelite.client.plugins.squire.bankloadouts;

import lombok.Value;

import net.runelite.client.plugins.squire.inventory.InventorySetup;

@Value
public class BankLoadout {
    InventorySetup inventorySetup;
}
