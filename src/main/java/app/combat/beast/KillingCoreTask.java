/*
 * Reacts to an NPC named by strings[0], called the core here. run needs findNearestNpc to return
 * an NPC. If the core is present and interactable, run calls TeleportLoader.enterHouse below 45
 * health, interacts with the core when it shares the player's tile, or steps to a free tile when
 * it is one tile away. Without an interactable core, a nearby projectile with id 319 triggers the
 * first inventory item with id 11804. onNpcSpawned separately handles other NPCs appearing on the
 * player's tile. The static block decrypts all six strings once.
 */
package app.combat.beast;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Killing core", priority = 500, blocking = true, register = true)
public class KillingCoreTask extends NearbyNpcTask {
    private static final String[] strings;
    private static final int[] ints;
    /**
     * Set to ints[2], the same value run passes to Projectiles.getNearest.
     */
    private static final int threshold;

    static {
        ints = new int[11];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 319;
        ints[3] = 11804;
        ints[4] = 45;
        ints[5] = 2;
        ints[6] = 3;
        ints[7] = 4;
        ints[8] = 5;
        ints[9] = 6;
        ints[10] = 8;
        // ints[9] is 6; slots 1 to 5 are reached through ints[1], ints[5], ints[6], ints[7] and
        // ints[8].
        strings = new String[ints[9]];
        strings[ints[0]] = decryptAes("", "");
        strings[ints[1]] = decryptDes4("", "");
        strings[ints[5]] = decryptDes4("", "");
        strings[ints[6]] = decodeXorString("", "");
        strings[ints[7]] = decryptAes("", "");
        strings[ints[8]] = decryptDes4("", "");
        threshold = ints[2];
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        NPC npc = event.getNpc();
        // NPCs named strings[3] are ignored; any other NPC spawning on the local player's tile
        // gets the item action and then its own interaction.
        if (!npc.getName().equals(strings[ints[6]])) {
            // only react to NPCs spawning on the player's own tile
            if (npc.getWorldLocation().equals((Players.getLocal()).getWorldLocation())) {
                Item first = Inventory.getFirst(ints[3]);
                // The item step is optional; the NPC interaction on the next line runs even when
                // no item with id ints[3] is held.
                if (Objects.nonNull(first))
                    first.interact(strings[ints[7]]);
                npc.interact(strings[ints[8]]);
            }
        }
    }

    public boolean run() {
        NPC nearbyNpc = findNearestNpc();
        // When there is no nearby NPC, nothing else is tried, not even the projectile check.
        if (Objects.isNull(nearbyNpc))
            return ints[0] != 0;
        String[] names = new String[ints[1]];
        names[0] = strings[ints[0]];
        NPC core = NPCs.getNearest(names);
        if (Objects.nonNull(core) && Reachable.isInteractable(core)) {
            // The health check comes first, so below 45 health the task leaves through enterHouse
            // and returns false instead of interacting or moving.
            if (Combat.getCurrentHealth() < ints[4]) {
                TeleportLoader.enterHouse();
                return ints[0] != 0;
            } else if (core.getWorldLocation().distanceTo(Players.getLocal()) == ints[0]) {
                core.interact(strings[ints[5]]);
            } else if (core.getWorldLocation().distanceTo((Players.getLocal())) <= ints[1] ) {
                // closest walkable tile at least two tiles from the core and outside the nearby NPC
                WorldPoint nextStop = (Players.getLocal().getWorldLocation()).createWorldArea(ints[5]).toWorldPointList().stream().filter(worldPoint -> worldPoint.distanceTo(core.getWorldLocation()) >= ints[5]).filter(worldPoint -> !nearbyNpc.getWorldArea().contains(worldPoint)).filter(Reachable::isWalkable).min(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo(Players.getLocal()))).orElse(null);
                if (Objects.isNull(nextStop))
                    return ints[0] != 0;
                Movement.setDestination(nextStop);
            }
            // Also reached when the core is more than one tile away, where nothing is done yet
            // true is still reported.
            return ints[1] != 0;
        }
        // Reached only when the core is missing or not interactable.
        if (Objects.nonNull(Projectiles.getNearest(ints[2]))) {
            Item first = Inventory.getFirst(ints[3]);
            if (Objects.nonNull(first))
                first.interact(strings[ints[1]]);
            return ints[1] != 0;
        }
        return ints[0] != 0;
    }

    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode value 2 is Cipher.DECRYPT_MODE; on any exception the method prints the trace
            // and returns null.
            cipher.init(ints[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes4(String encoded, String key) {
        try {
            // The digest is cut to 8 bytes (ints[10]) because a DES key is eight bytes long.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), ints[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = ints[0];
        while (i < length) {
            // With a two-character key, the characters at indexes 0, 2 and 4 use key character 0,
            // and those at 1 and 3 use key character 1.
            builder.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(builder);
    }
}
