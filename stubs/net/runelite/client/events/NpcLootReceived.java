// Stand-in for the client event of loot received from a killed NPC.
package net.runelite.client.events;

import java.util.Collection;

import lombok.Value;

import net.runelite.client.game.ItemStack;

@Value
public class NpcLootReceived {
    Collection<ItemStack> items;
}
