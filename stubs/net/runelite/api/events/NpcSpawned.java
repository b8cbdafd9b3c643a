// Stand-in for the game event of an NPC appearing in the scene.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.NPC;

@Value
public class NpcSpawned {
    NPC npc;
}
