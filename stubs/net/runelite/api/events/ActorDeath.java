// Stand-in for the game event of an actor's death.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.Actor;

@Value
public class ActorDeath {
    Actor actor;
}
