// Stand-in for the game's skills.
package net.runelite.api;

public enum Skill {
    PRAYER
}
