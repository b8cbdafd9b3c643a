/*
 * Drives one step of reaching the corp area each time run is called. It gives up unless TaskBase
 * reports the marked object nearby and no resource is low, then finds the nearest object whose
 * name contains a decoded string. A visible dialog widget is answered with a keystroke; otherwise
 * the object is used with one of two decoded actions. The static block fills the integer table
 * before the string table because decoding takes its indexes and cipher mode from that table.
 */
package app.combat.beast;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Teleporting to corp")
public class CorpTeleportTask extends TaskBase {
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    @Override
    public boolean run() {
        // Each early exit returns constants[0] != 0, which is false, and means nothing was done in
        // the game on this call.
        if (!isObjectNearby()) {
            return CorpTeleportTask.constants[0] != 0;
        }

        if (hasLowResources()) {
            return CorpTeleportTask.constants[0] != 0;
        }

        // Only the object's name is lowercased before the contains check; strings[3] is compared
        // exactly as decoded.
        final TileObject near = TileObjects.getNearest(o -> o.getName().toLowerCase().contains(CorpTeleportTask.strings[CorpTeleportTask.constants[5]]));
        if (near == null) {
            return CorpTeleportTask.constants[0] != 0;
        }

        // Check if widget is visible
        if (Widgets.isVisible(Widgets.get(CorpTeleportTask.constants[1], CorpTeleportTask.constants[0]))) {
            // Widget group 590, child 0 is checked before the object is touched. When it is shown,
            // character code 55 is typed and the call returns true.
            Keyboard.type((char) CorpTeleportTask.constants[2]);
            return CorpTeleportTask.constants[3] != 0;
        }

        // Teleport to corp
        if (!near.hasAction(new String[] { CorpTeleportTask.strings[CorpTeleportTask.constants[0]] })) {
            // When the object lacks the strings[0] action, strings[1] is used instead. Both
            // branches return constants[3] != 0, which is true.
            near.interact(CorpTeleportTask.strings[CorpTeleportTask.constants[3]]);
            return CorpTeleportTask.constants[3] != 0;
        }
        near.interact(CorpTeleportTask.strings[CorpTeleportTask.constants[4]]);

        return CorpTeleportTask.constants[3] != 0;
    }

    private static void initConstants() {
        constants = new int[8];
        // 0x35^0x14 is 0x21 and 0x9^0x38 is 0x31, so 0x21 & ~0x31 clears every bit and leaves 0.
        constants[0] = (0x35 ^ 0x14) & ~(0x9 ^ 0x38);
        constants[1] = 590;
        constants[2] = 55;
        // The lengths of one, two and three spaces give 1, 2 and 3 for indexes 3, 4 and 5.
        constants[3] = " ".length();
        constants[4] = "  ".length();
        constants[5] = "   ".length();
        constants[6] = 4;
        constants[7] = 8;
    }

    private static void initStrings() {
        // Four slots, filled at indexes 0, 1, 2 and 3 through constants 0, 3, 4 and 5. A failed
        // decrypt leaves null in its slot.
        strings = new String[CorpTeleportTask.constants[6]];
        CorpTeleportTask.strings[CorpTeleportTask.constants[0]] = decryptDesNoKey("", "");
        CorpTeleportTask.strings[CorpTeleportTask.constants[3]] = decodeXor2("", "");
        CorpTeleportTask.strings[CorpTeleportTask.constants[4]] = decryptDes6("", "");
        CorpTeleportTask.strings[CorpTeleportTask.constants[5]] = decryptDesNoKey("", "");
    }

    // XOR-decodes a Base64 string with a repeating key
    private static String decodeXor2(final String data, final String key) {
        final String input = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key index starts at 0 and wraps by modulo, so with a three-char key the fourth input
        // char pairs with keyChars[0] again.
        int keyIndex = CorpTeleportTask.constants[0];
        for (final char c : input.toCharArray()) {
            output.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(output);
    }

    // DES-decrypts a Base64 string; the key is the first 8 bytes of the secret's digest
    private static String decryptDes6(final String str, final String secret) {
        try {
            // The digest is cut to constants[7], 8 bytes, which is the DES key length.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), CorpTeleportTask.constants[7]), "DES");

            final Cipher cipher = Cipher.getInstance("DES");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(CorpTeleportTask.constants[4], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure, such as an unknown algorithm, a bad key, bad padding or bad Base64, is
            // printed, and null is returned instead of an exception.
            e.printStackTrace();
        }
        return null;
    }

    // Decrypts a Base64 string using the whole digest of the secret as key
    private static String decryptDesNoKey(final String str, final String secret) {
        try {
            // Unlike in decryptDes6, the digest is not trimmed, so the key is as long as the
            // digest output.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");

            final Cipher cipher = Cipher.getInstance("");
            cipher.init(CorpTeleportTask.constants[4], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
