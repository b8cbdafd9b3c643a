// Stand-in for a player in the game's scene.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player extends Actor {
    private boolean friend;

    public Player(String name, WorldPoint worldLocation) {
        super(name, worldLocation);
    }
}
