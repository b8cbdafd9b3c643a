// Stand-in for a hit landed on an actor: its damage and whether the local player dealt it.
package net.runelite.api;

import lombok.Value;

@Value
public class Hitsplat {
    int amount;
    boolean mine;
}
