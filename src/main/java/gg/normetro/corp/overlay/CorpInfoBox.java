package gg.normetro.corp.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.corp.SquireCorp;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import app.combat.beast.LoadoutSelector;

public class CorpInfoBox extends OverlayPanel
{
	private static String[] strings;

	private final TaskManager taskManager;
	private final SquireCorp plugin;
	private final LoadoutSelector beastStats;

	static
	{
		strings = new String[12];
		strings[0] = xorDecode("", "");
		strings[1] = desDecrypt("", "");
		strings[2] = digestKeyDecrypt("", "");
		strings[3] = desDecrypt("", "");
		strings[4] = desDecrypt("", "");
		strings[5] = desDecrypt("", "");
		strings[6] = digestKeyDecrypt("", "");
		strings[7] = desDecrypt("", "");
		strings[8] = desDecrypt("", "");
		strings[9] = desDecrypt("", "");
		strings[10] = desDecrypt("", "");
		strings[11] = xorDecode("", "");
	}

	@Inject
	public CorpInfoBox(SquireCorp plugin, LoadoutSelector beastStats)
	{
		this.plugin = plugin;
		this.taskManager = plugin.getManager();
		this.beastStats = beastStats;
		setPosition(OverlayPosition.TOP_LEFT);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		if (plugin.isPaintDisabled())
			return null;

		panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(strings[0])
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[1])
				.right(taskManager.getCurrentTask())
				.build());

		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[2])
				.right(Time.format(duration))
				.build());


		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[3])
				.right(plugin.getStunCount() + "" + formatPerHour(plugin.getStunCount()) + "")
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[4])
				.right(plugin.getLootValue() + "" + formatPerHour(plugin.getLootValue()) + "")
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[5])
				.right(String.valueOf(plugin.isBanking()))
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[6])
				.right(String.valueOf(plugin.isBeastDead()))
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[7])
				.right(String.valueOf(beastStats.getDwhHits()))
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[8])
				.right(String.valueOf(beastStats.getArcLightHits()))
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[9])
				.right(String.valueOf(beastStats.getBgsDamage()))
				.build());

		return super.render(graphics);
	}
	public String formatPerHour(int value)
	{
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());

		if (duration.isZero())
			return strings[11];
		else
			return String.format(strings[10], ((double) value * Duration.ofHours(1).toMillis()) / duration.toMillis());
	}

	// Decodes an encrypted string constant using the full digest of the passphrase as key
	private static String digestKeyDecrypt(String encoded, String passphrase)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Decodes an encrypted string constant using a DES key cut from the passphrase digest
	private static String desDecrypt(String encoded, String passphrase)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(passphrase.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}
}
