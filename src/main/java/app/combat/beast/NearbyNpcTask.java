/*
 * Base class for tasks that find one named NPC and test whether the client's loaded map regions
 * include either of two fixed region ids. Its static fields are set once, in order: the integer
 * constants first, then the NPC name decrypted with DES, then the region ids copied from the
 * constants. Subclasses receive the injected config.
 */
package app.combat.beast;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public abstract class NearbyNpcTask extends Task {
    @Inject
    protected SquireCorpConfig config;

    public NPC findNearestNpc() {
        // Uses only the first name entry, which is null if its decrypt failed.
        return NPCs.getNearest(npcNames[0]);
    }

    /**
     * Returns true at the first loaded region equal to either id, and false when none match or the
     * array is empty.
     */
    public boolean isInRestrictedRegion() {
        final var regionIDs = Static.getClient().getMapRegions();
        for (var id : regionIDs) {
            if (id == regionIdA || id == regionIdB) {
                return true;
            }
        }
        return false;
    }

    private static int[] intConstants;
    private static String[] npcNames;

    /**
     * The first length-based entry is 1 and the last is 2, so intConstants[5] passes
     * Cipher.DECRYPT_MODE in decryptDes.
     */
    private static void initIntConstants() {
        intConstants = new int[]{
                " ".length(),
                (0x54 ^ 0x78) & ~(0x99 ^ 0xb5),
                ~0x1080 & 0x3ec2,
                -(~0x1215 & 0x13bf) & (~0x1002 & 0x3fef),
                52 + 20 - 65 + 122 ^ 96 + 78 - 81 + 44,
                "  ".length()
        };
    }

    // Decrypts Base64 DES text, keyed by the first 8 bytes of the password's digest
    private static String decryptDes(final String input, final String password) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(""
            ).digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        // initIntConstants must run before both following steps, because decryptDes and the region
        // id copies read intConstants.
        initIntConstants();
        initNpcNames();
        regionIdA = intConstants[3];
        regionIdB = intConstants[2];
    }

    private static void initNpcNames() {
        npcNames = new String[]{
                decryptDes("", "")
        };
    }

    /**
     * These blank finals get their only assignment in the static block above.
     */
    private static final int regionIdB;
    private static final int regionIdA;

}
