/*
 * Holds checks shared by the beast tasks. hasLowResources reports whether spec, health, prayer or
 * run energy is below a threshold, and isObjectNearby looks for a tile object matching two decoded
 * strings. Subclasses gate their run methods on these. The strings are decoded once in the static
 * block, after the constants, which supply both the array indexes and the cipher settings.
 */
package app.combat.beast;

import gg.normetro.client.plugins.fw.Task;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

public abstract class TaskBase extends Task {
    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    public boolean hasLowResources() {
        // Any single shortfall returns constants[0] != 0, which is true. Spec must be the full 100
        // and run at least 50, so run energy of 49 counts as low.
        if (Combat.getSpecEnergy() < TaskBase.constants[2]) {
            return TaskBase.constants[0] != 0;
        }

        if (Combat.getMissingHealth() > 0) {
            return TaskBase.constants[0] != 0;
        }

        // Prayer counts as low whenever points are below the base prayer level, for example 70
        // points at level 71.
        if (Prayers.getPoints() < Skills.getLevel(Skill.PRAYER)) {
            return TaskBase.constants[0] != 0;
        }

        if (Movement.getRunEnergy() < TaskBase.constants[3]) {
            return TaskBase.constants[0] != 0;
        }

        // constants[1] is 0, so reaching this line means nothing is low and false is returned.
        return TaskBase.constants[1] != 0;
    }

    public boolean isObjectNearby() {
        // The ternary maps an object named exactly strings[0], with case included, that also has
        // action strings[1] to true. Any other object maps to false.
        return TileObjects.getNearest(o ->
                o.getName().equals(TaskBase.strings[TaskBase.constants[1]])
                        && o.hasAction(new String[] { TaskBase.strings[TaskBase.constants[0]] }) ? (TaskBase.constants[0] != 0) : (TaskBase.constants[1] != 0)) != null;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = " ".length();
        constants[1] = 0;
        constants[2] = 100;
        constants[3] = 50;
        constants[4] = "  ".length();
        // Addition binds before ^, so this is 172 ^ 164, which is 8, the number of digest bytes
        // kept for a DES key.
        constants[5] = 45 + 120 - 2 + 9 ^ 122 + 50 - 163 + 155;
    }

    private static void initStrings() {
        // Two slots: index 0 is reached through constants[1] and index 1 through constants[0].
        strings = new String[TaskBase.constants[4]];
        TaskBase.strings[TaskBase.constants[1]] = decryptDes5("", "");
        TaskBase.strings[TaskBase.constants[0]] = decodeXor("", "");
    }

    // DES-decrypts a Base64 string; the key is the first 8 bytes of the secret's digest
    private static String decryptDes5(final String str, final String secret) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), TaskBase.constants[5]), "DES");

            final Cipher cipher = Cipher.getInstance("DES");
            // constants[4] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(TaskBase.constants[4], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Failures are printed and yield null, which leaves that strings slot null.
            e.printStackTrace();
        }
        return null;
    }

    // XOR-decodes a Base64 string with a repeating key
    private static String decodeXor(final String data, final String key) {
        final String input = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = TaskBase.constants[1];
        for (final char c : input.toCharArray()) {
            output.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(output);
    }
}
