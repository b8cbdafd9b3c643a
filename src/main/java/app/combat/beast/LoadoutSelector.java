/*
 * Tracks the local player's special-attack hits and damage per equipped weapon id, and uses those
 * totals to choose the next equipment setup or weapon. Each game tick records the interacting
 * target, the spec flag from the previous and current tick, and the weapon id. A hitsplat is then
 * counted against that weapon only if it is the player's own non-zero hit on that target. The
 * totals are cleared by reset(), by the death of an actor matching a stored name, and on
 * connection loss or the login screen. getLoadout and getNextSpec check the same thresholds in the
 * same fixed order.
 */
package app.combat.beast;

import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

/**
 * As a javax.inject singleton, one instance per injector holds the counters, so every caller of
 * getLoadout sees the same totals.
 */
@Singleton
public class LoadoutSelector
{
	// Successful special attack hits, keyed by weapon item id
	private final Map<Integer, Integer> hitCounts = new HashMap<>();
	@Inject
	SquireCorpConfig config;
	private boolean specEnabled;
	// Total special attack damage, keyed by weapon item id
	private final Map<Integer, Integer> damageTotals = new HashMap<>();
	/**
	 * Set on each tick; hitsplats on any other actor are ignored.
	 */
	private Actor target;
	/**
	 * The spec flag from the tick before the latest one, so a hit applied after the spec switches
	 * off can still be counted.
	 */
	private boolean prevSpecEnabled;

	/**
	 * Hits are credited to this id, taken at the last tick rather than when the hitsplat arrives.
	 */
	private int weaponId;

	private static int[] constants;

	private static String[] targetNames;

	/**
	 * initConstants must run first, because initTargetNames and both decoders read the array for
	 * sizes, indices and key length.
	 */
	static
	{
		initConstants();
		initTargetNames();
	}

	public boolean isDwhReady()
	{
		// Ready while fewer than constants[2] hits are recorded; with that value at 4, counts 0 to
		// 3 give true and 4 gives false.
		return hitCounts.getOrDefault(constants[0], constants[1]) < constants[2];
	}

	public int getArcLightHits()
	{
		// Adds the hit counts of two weapon ids, so hits with either one count toward the same
		// limit; 3 plus 4 gives 7, which makes isArcLightReady false.
		return hitCounts.getOrDefault(constants[4], constants[1]) + hitCounts.getOrDefault(constants[5], constants[1]);
	}

	public boolean isArcLightReady()
	{
		return getArcLightHits() < constants[6];
	}

	public boolean isBgsReady()
	{
		// Based on damage dealt rather than hits: a total of 399 is ready and 400 is not.
		return damageTotals.getOrDefault(constants[7], constants[1]) < constants[8];
	}

	public void reset()
	{
		hitCounts.clear();
		damageTotals.clear();
	}

	public int getDwhHits()
	{
		return hitCounts.getOrDefault(constants[0], constants[1]);
	}

	public int getBgsDamage()
	{
		return damageTotals.getOrDefault(constants[7], constants[1]);
	}

	public EquipmentSetup getLoadout()
	{
		final NPC beast = NPCs.getNearest(targetNames[constants[1]]);
		// If the nearest matching NPC's health ratio is strictly between 0 and 150, no setup is
		// returned, whatever the counters say.
		if (beast != null && beast.getHealthRatio() < constants[9] && beast.getHealthRatio() > 0)
		{
			return null;
		}
		// The order sets the priority, so a later setup is picked only after every earlier
		// threshold is reached.
		if (isDwhReady())
		{
			return config.dwhLoadout().selected(EquipmentSetup.class);
		}
		if (isArcLightReady())
		{
			return config.arcLightLoadout().selected(EquipmentSetup.class);
		}
		if (isBgsReady())
		{
			return config.bgsLoadout().selected(EquipmentSetup.class);
		}
		return null;
	}

	public int getNextSpec()
	{
		final NPC beast = NPCs.getNearest(targetNames[constants[3]]);
		if (beast != null && beast.getHealthRatio() < constants[9] && beast.getHealthRatio() > 0)
		{
			// -1 means no spec weapon is chosen, and it is also the result once every threshold is
			// reached.
			return constants[10];
		}
		if (isDwhReady())
		{
			return constants[0];
		}
		if (isArcLightReady())
		{
			return constants[4];
		}
		if (isBgsReady())
		{
			return constants[7];
		}
		return constants[10];
	}

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	@Subscribe
	public void onActorDeath(final ActorDeath e)
	{
		if (!e.getActor().getName().equals(targetNames[constants[11]]))
		{
			return;
		}
		hitCounts.clear();
		damageTotals.clear();
	}

	@Subscribe
	public void onHitsplatApplied(final HitsplatApplied e)
	{
		if (e.getActor() != target)
		{
			return;
		}
		if (e.getHitsplat().getAmount() == 0)
		{
			return;
		}
		if (!e.getHitsplat().isMine())
		{
			return;
		}
		// Only count hits landed while the special attack was enabled on the previous tick
		if (!prevSpecEnabled)
		{
			return;
		}
		// Adds one hit for the weapon, starting from 1 when the key is absent.
		hitCounts.compute(weaponId, (k, v) -> v == null ? constants[3] : v + constants[3]);
		damageTotals.compute(weaponId, (k, v) -> v == null ? e.getHitsplat().getAmount() : v + e.getHitsplat().getAmount());
	}

	@Subscribe
	public void onGameStateChanged(final GameStateChanged e)
	{
		if (e.getGameState() == GameState.CONNECTION_LOST || e.getGameState() == GameState.LOGIN_SCREEN)
		{
			reset();
		}
	}

	private static void initTargetNames()
	{
		targetNames = new String[constants[12]];
		targetNames[constants[1]] = decodeXor("", "");
		targetNames[constants[3]] = decryptDes("", "");
		targetNames[constants[11]] = decryptDes("", "");
	}

	@Subscribe
	public void onGameTick(final GameTick e)
	{
		target = Players.getLocal().getInteracting();
		prevSpecEnabled = specEnabled;
		specEnabled = Combat.isSpecEnabled();
		weaponId = Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId();
	}

	private static void initConstants()
	{
		constants = new int[14];
		constants[0] = 13576;
		constants[1] = 0;
		constants[2] = 4;
		constants[3] = 1;
		constants[4] = 19675;
		constants[5] = 6746;
		constants[6] = 7;
		constants[7] = 11804;
		constants[8] = 400;
		constants[9] = 150;
		constants[10] = -1;
		constants[11] = 2;
		constants[12] = 3;
		constants[13] = 8;
	}

	// Base64-decodes the text, then XORs it with the repeating key
	private static String decodeXor(String encodedText, final String key)
	{
		encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder stringBuilder = new StringBuilder();
		final char[] keyArray = key.toCharArray();
		int keyIndex = constants[1];
		char[] charArray;
		// The key repeats: with a 3-char key, the char at index 4 is XORed with key char 1.
		for (int length = (charArray = encodedText.toCharArray()).length, i = constants[1]; isLessThan(i, length); i++)
		{
			final char c = charArray[i];
			stringBuilder.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
			keyIndex++;
		}
		return String.valueOf(stringBuilder);
	}

	// Decrypts Base64 DES ciphertext with a key derived from the digest of the seed
	private static String decryptDes(final String encryptedValue, final String seed)
	{
		try
		{
			// The DES key is the first constants[13] bytes of the seed's digest.
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(seed.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// The mode value 2 is Cipher.DECRYPT_MODE.
			cipher.init(constants[11], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedValue.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			// On any failure the stack trace is printed and null is returned, so a targetNames
			// entry can be null.
			return null;
		}
	}
}
