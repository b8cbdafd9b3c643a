/*
 * Decides on each run whether to set the banking flag on the injected corp object. When a named
 * NPC is nearby it only sleeps, and when banking is already flagged it changes nothing. Otherwise
 * the flag is set by a full inventory, or by the inventory lacking something the selected bank
 * loadout holds, matched by item name or by an inventory action. Item names and log messages come
 * from static string tables that the class initializer builds once with Base64, XOR and DES
 * helpers.
 */
package app.combat.beast;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Checking if we should bank")
public class BankCheckTask extends Task {
    @Inject
    private SquireCorpConfig config;
    @Inject
    private SquireCorp corp;

    /**
     * Looks up each id of the selected loadout's inventory setup in the client's item definitions
     * and stops at the first name that isBankableName accepts; an empty setup gives false.
     */
    private boolean loadoutHasBankableItem() {
        return Arrays.stream(config.bankLoadout().selected(BankLoadout.class).getInventorySetup().getIds())
                .mapToObj(id -> Static.getClient().getItemDefinition(id))
                .anyMatch(item -> isBankableName(item.getName()));
    }

    /**
     * Flattens the actions of every loadout item and compares each against strings[ints[4]],
     * giving true on the first exact match.
     */
    private boolean loadoutHasAction() {
        return Arrays.stream(config.bankLoadout().selected(BankLoadout.class).getInventorySetup().getIds())
                .mapToObj(id -> Static.getClient().getItemDefinition(id))
                .flatMap(item -> Arrays.stream(item.getInventoryActions()))
                .anyMatch(action -> strings[ints[4]].equals(action));
    }

    /**
     * Only the item name is lowercased, not the two table strings, so those must already be
     * lowercase to ever match.
     */
    private boolean isBankableName(String name) {
        return (name.toLowerCase().contains(strings[ints[5]])
                || name.toLowerCase().contains(strings[ints[6]]));
    }

    /**
     * Filled once by the static initializer; indexes into strings are themselves read from ints.
     */
    private static int[] ints;
    private static String[] strings;

    /**
     * The length-based entries are fixed at 1, 2 and 3, so ints[0] is 1 and ints[3] is 2.
     */
    private static void initInts() {
        ints = new int[]{ " ".length(),
                (0x17 ^ 0x5d) & ~(0x51 ^ 0x1b),
                106 + 121 - 208 + 117 ^ 79 + 60 - 101 + 92,
                "  ".length(),
                "   ".length(),
                0x9e ^ 0x9a,
                0x6a ^ 0x6f,
                0xa6 ^ 0xa0,
                0x19 ^ 0x76 ^ (0x62 ^ 0xa),
                0x9f ^ 0x97 };
    }

    /**
     * Entries are decoded in array order; a failed DES decrypt leaves null in its slot.
     */
    private static void initStrings() {
        strings = new String[]{
                decryptDes("", ""),
                decodeXor("", ""),
                decodeXor("", ""),
                decryptDesPadded("", ""),
                decodeXor("", ""),
                decodeXor("", ""),
                decryptDesPadded("", ""),
        };
    }

    // Base64-decodes the input, then XORs it with the key repeated over its length
    private static String decodeXor(final String stringToDecode, final String key) {
        final String string = new String(Base64.getDecoder().decode(stringToDecode.getBytes(StandardCharsets
                .UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder finishedStr = new StringBuilder();
        final char[] keyChar = key.toCharArray();
        // The key index starts at ints[1] and advances by one per character, so the key repeats
        // through j modulo its length.
        int j = ints[1];
        for (final char c : string.toCharArray()) {
            finishedStr.append((char) (c ^ keyChar[j % keyChar.length]));
            j += " ".length();
        }
        return String.valueOf(finishedStr);
    }

    /**
     * Uses the whole digest of the password as the key and Base64-decodes the input before
     * decrypting; any exception is printed and null returned.
     */
    private static String decryptDes(final String input, final String password) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(""
            ).digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // ints[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Same as decryptDes, but the digest is cut to the 8 bytes a DES key takes
    private static String decryptDesPadded(final String input, final String password) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(""
            ).digest(password.getBytes(StandardCharsets.UTF_8)), ints[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        // Must run first, because every decode helper called by initStrings indexes ints.
        initInts();
        initStrings();
    }

    @Override
    public boolean run() {
        // When the NPC named by strings[ints[1]] is present, the task sleeps and returns early
        // without touching the banking flag.
        final NPC beast = NPCs.getNearest(strings[ints[1]]);
        if (beast != null) {
            sleep(ints[2]);
            return ints[1] != 0;
        }
        // Once banking is flagged, none of the later checks run.
        if (corp.isBanking()) {
            return ints[1] != 0;
        }
        if (Inventory.isFull()) {
            // ints[0] is 1, so this and the later setBanking calls pass true.
            Log.info(strings[ints[0]]);
            corp.setBanking(ints[0] != 0);
        }
        // Fires only when no inventory item has a bankable name while the loadout still contains
        // one.
        if (Inventory.getFirst(item -> isBankableName(item.getName())) == null) {
            if (loadoutHasBankableItem()) {
                corp.setBanking(ints[0] != 0);
            }
        }
        // The inventory is tested for strings[ints[7]] while the loadout is tested for
        // strings[ints[4]].
        if (Inventory.getFirst(item -> item.hasAction(strings[ints[7]])) == null) {
            if (loadoutHasAction()) {
                Log.info(strings[ints[3]]);
                corp.setBanking(ints[0] != 0);
            }
        }
        // Every path ends with this same test on ints[1].
        return ints[1] != 0;
    }
}
