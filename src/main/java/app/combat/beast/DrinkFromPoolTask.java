/*
 * Interacts with the nearest pool-like object once two inherited checks pass. run first asks
 * isObjectNearby and then hasLowResources, and only when both hold looks up the nearest tile
 * object by the name in strings[0] and uses the action in strings[1]. Every early exit reports
 * false.
 */
package app.combat.beast;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Drinking from pool")
public class DrinkFromPoolTask extends TaskBase {
    private static final String[] strings;
    private static final int[] ints;

    static {
        // ints[2] doubles as the array length, so strings has exactly two slots.
        ints = new int[3];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        strings = new String[ints[2]];
        strings[ints[0]] = decodeXorString("", "");
        strings[ints[1]] = decodeXorString("", "");
    }

    public boolean run() {
        // " ".length() is 1 and ints[0] is 0, so the returns below give true as one != 0 and false
        // as zero != 0.
        final int one = " ".length();
        final int zero = ints[0];
        if (!this.isObjectNearby()) {
            return zero != 0;
        }
        if (!this.hasLowResources()) {
            return zero != 0;
        }
        final String[] names = new String[one];
        names[zero] = strings[zero];
        final TileObject pool = TileObjects.getNearest(names);
        if (pool == null) {
            return zero != 0;
        }
        pool.interact(strings[ints[1]]);
        return one != 0;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXorString(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = 0;
        while (isLessThan(i, length)) {
            // The key index wraps by modulo, so with a three-character key the character at index
            // 4 is XORed with key character 1.
            builder.append((char)(chars[i] ^ keyChars[keyIndex++ % keyChars.length]));
            ++i;
        }
        return String.valueOf(builder);
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
}
