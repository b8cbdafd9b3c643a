// Stand-in for the game event of a hit landing on an actor.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;

@Value
public class HitsplatApplied {
    Actor actor;
    Hitsplat hitsplat;
}
