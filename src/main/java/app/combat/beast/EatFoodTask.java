/*
 * Eats food once current health falls to the configured eatAt threshold or below, running at
 * priority 100 and blocking lower tasks. Food is the first inventory item offering the action in
 * strings[1], and eating invokes strings[0] on it. The task yields whenever
 * loadoutSelector.getNextSpec() returns anything but -1, or when no food is found.
 */
package app.combat.beast;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Eating food",
        priority = 100,
        blocking = true
)
public class EatFoodTask extends NearbyNpcTask {
    @Inject
    private LoadoutSelector loadoutSelector;
    /**
     * Decoded once by the static initializer; index 1 is the action that identifies food and index
     * 0 the action used to eat it.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = cipherDecode("", "");
        strings[1] = desDecode("", "");
    }

    // Decrypts a Base64 string with DES, keyed by the first 8 bytes of the key's digest
    private static String desDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A failure returns null rather than throwing during class initialization.
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string with a key derived from the digest of the given key
    private static String cipherDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        // Only -1 lets eating proceed; any other value defers this task.
        if (loadoutSelector.getNextSpec() != -1) {
            return false;
        }

        Item food = Inventory.getFirst(item -> item.hasAction(strings[1]));

        // We have no food.
        if (food == null) {
            return false;
        }

        var eatAt = config.eatAt();
        var currentHealth = Combat.getCurrentHealth();

        // Don't eat above eatAt
        if (currentHealth > eatAt) {
            return false;
        }

        food.interact(strings[0]);
        // True is returned once the interaction is issued, without checking that health rose.
        return true;
    }
}
