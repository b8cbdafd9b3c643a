// Stand-in for the game client's states.
package net.runelite.api;

public enum GameState {
    LOGIN_SCREEN, CONNECTION_LOST, HOPPING
}
