/*
 * Finds the nearest tile object whose name equals strings[1] and that offers the action
 * strings[2], then interacts with it using strings[0]. run returns false when no such object
 * exists and true once the interaction is sent. The static block fills all three strings before
 * run can execute, two by XOR decoding and one by AES decryption.
 */
package app.combat.beast;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering house portal", priority = 100, blocking = true)
public class EnterHousePortalTask extends Task {
 private static final String[] strings;
 private static final int ints[];

 static {
  int[] values = new int[4];
  // Both XORs give 0x34, so 0x34 & ~0x34 is 0; with the three string lengths below, ints holds 0,
  // 1, 2 and 3.
  values[0] = (0x1b ^ 0x2f) & ~(0xa6 ^ 0x92);

  values[1] = " ".length();

  values[2] = "  ".length();

  values[3] = "   ".length();

  ints = values;
  // ints[3] is 3, one slot per decoded string.
  strings = new String[ints[3]];
  strings[ints[0]] = decodeXorString("", "");

  strings[ints[1]] = decryptAes("", "");

  strings[ints[2]] = decodeXorString("", "");
 }

 @Override
 public boolean run() {
  // Calling equals on the stored string rather than on getName() makes an object with a null name
  // fail the match without throwing.
  final TileObject enterObject = TileObjects.getNearest(
    o -> strings[ints[1]].equals(o.getName())
    && o.hasAction(new String[] {
     strings[ints[2]]
    }));
  if(enterObject == null) {
   return ints[0] != 0;
  }
  enterObject.interact(strings[ints[0]]);
  return ints[1] != 0;
 }

 private static boolean isLessThan(final int n, final int n2) {
  return n < n2;
 }

 private static String decryptAes(final String encoded, final String key) {
  try {
   // The cipher key is the digest of the key text, not the text itself.
   final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
   final Cipher cipher = Cipher.getInstance("");
   cipher.init(ints[2], secretKeySpec);
   return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
  }
  catch (Exception e) {
   e.printStackTrace();
   // On failure strings[1] stays null, and the predicate in run would then throw when it calls
   // equals on it.
   return null;
  }
 }

 // Base64-decodes the text, then XORs it with the repeating key
 private static String decodeXorString(final String encoded, final String key) {
		String text = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[0];
		char[] chars = text.toCharArray();
		int length = chars.length;
		int i = 0;
		while (isLessThan(i, length)) {
			final char c = chars[i];
			builder.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
			++i;
		}
		return String.valueOf(builder);
	}
}
