package app.combat.beast;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Attacking corporeal beast")
@Singleton
public class AttackCorporealBeast extends NearbyNpcTask {

	@Inject
	private LoadoutSelector loadoutSelector;
	@Inject
	private SquireCorp corp;

	private boolean shouldSpecialAttack(final NPC beast) {
		final boolean specialInventory = Inventory.contains(STRINGS[4]);
		final boolean specialEquipped = Equipment.contains(STRINGS[5]);
		if (!specialInventory && !specialEquipped) {
			return NUMBERS[1] != 0;
		}
		final boolean beastHealthInRange = beast.getHealthRatio() < NUMBERS[11]
				&& beast.getHealthRatio() > NUMBERS[2];
		return beastHealthInRange;
	}

	@Override
	public boolean run() {
		if (loadoutSelector.getNextSpec() != -1) {
			return NUMBERS[1] != 0;
		}

		final NPC beast = findNearestNpc();
		if (beast == null) {
			return NUMBERS[1] != 0;
		}

		if (!Reachable.isInteractable(beast) || beast.isDead()) {
			return NUMBERS[1] != 0;
		}
		// another player who is not a friend is already fighting the beast
		final Player playerWithPrio = Players.getNearest(player -> {
			return player != Players.getLocal() && player.getInteracting() == beast && !player.isFriend();
		});
		if (playerWithPrio != null) {
			this.corp.setBeastDead(NUMBERS[2] != 0);
			return NUMBERS[1] != 0;
		}

		if (Combat.getCurrentHealth() < NUMBERS[3]) {
			TeleportLoader.enterHouse();
			return NUMBERS[1] != 0;
		}

		if (Combat.getSpecEnergy() >= NUMBERS[4] && shouldSpecialAttack(beast)) {
			final Item specialWep = Inventory.getFirst(STRINGS[0]);
			if (specialWep != null) {
				specialWep.interact(STRINGS[1]);
			}

			if (!Combat.isSpecEnabled()) {
				Combat.toggleSpec();
			}

		} else if (Combat.getSpecEnergy() >= NUMBERS[5] && !shouldSpecialAttack(beast)) {
			final Item specialWep = Inventory.getFirst(NUMBERS[6]);
			if (specialWep != null) {
				specialWep.interact(STRINGS[2]);
			}

			if (!Combat.isSpecEnabled()) {
				Combat.toggleSpec();
			}
		} else {
			final EquipmentSetup fightSetup = this.config.fightLoadout()
					.selected(EquipmentSetup.class);
			if (!Gear.isEquipped(fightSetup.getIds())) {
				Gear.swapTo(fightSetup);
			}
		}

		if (Players.getLocal().getInteracting() == beast) {
			return NUMBERS[1] != 0;
		}

		beast.interact(STRINGS[3]);
		return NUMBERS[2] != 0;
	}

	private static String[] STRINGS;
	private static int[] NUMBERS;
	static {
		initNumbers();
		initStrings();
	}

	// Base64-decodes the text, then XORs it with the repeating key
	private static String xorDecode(String encoded, final String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		for (int i = 0; i < length; ++i) {
			final char current = chars[i];
			decoded.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(decoded);
	}

	private static String desDecrypt(final String encrypted, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							NUMBERS[13]),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(NUMBERS[7], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static String digestKeyDecrypt(final String encrypted, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(NUMBERS[7], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static void initNumbers() {
		NUMBERS = new int[14];
		NUMBERS[0] = -1;
		NUMBERS[1] = 0;
		NUMBERS[2] = 1;
		NUMBERS[3] = 45;
		NUMBERS[4] = 30;
		NUMBERS[5] = 50;
		NUMBERS[6] = 11804;
		NUMBERS[7] = 2;
		NUMBERS[8] = 3;
		NUMBERS[9] = 4;
		NUMBERS[10] = 5;
		NUMBERS[11] = 200;
		NUMBERS[12] = 6;
		NUMBERS[13] = 8;
	}

	private static void initStrings() {
		STRINGS = new String[NUMBERS[12]];
		STRINGS[0] = desDecrypt("", "");
		STRINGS[1] = xorDecode("", "");
		STRINGS[2] = desDecrypt("", "");
		STRINGS[3] = xorDecode("", "");
		STRINGS[4] = xorDecode("", "");
		STRINGS[5] = digestKeyDecrypt("", "");
	}

}
