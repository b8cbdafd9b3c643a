// Stand-in for the game event of a change of the client's state.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GameState;

@Value
public class GameStateChanged {
    GameState gameState;
}
