// Stand-in for a game world that the client can hop to.
package net.runelite.api;

import lombok.Value;

@Value
public class World {
    int id;
    boolean normal;
    boolean members;
}
