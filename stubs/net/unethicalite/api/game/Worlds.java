// Stand-in for the game API's world list and hopper, answered from and logged on the stand-in client.
package net.unethicalite.api.game;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds {
    private static final Random RANDOM = new Random();

    public static World getRandom(Predicate<World> filter) {
        List<World> worlds = Static.getClient().getWorlds().stream().filter(filter).toList();
        return worlds.isEmpty() ? null : worlds.get(RANDOM.nextInt(worlds.size()));
    }

    public static boolean isHopperOpen() {
        return Static.getClient().isHopperOpen();
    }

    public static void openHopper() {
        Client client = Static.getClient();
        client.setHopperOpen(!client.isHopperOpen());
        client.act("Toggle", "world hopper");
    }

    public static void hopTo(World world) {
        Static.getClient().act("Hop", "world " + world.getId());
    }
}
