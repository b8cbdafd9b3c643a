package gg.normetro.corp;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.corp.overlay.CorpInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

import app.combat.beast.RunEnablerTask;
import app.combat.beast.BankCheckTask;
import app.combat.beast.BankTask;
import app.combat.beast.DrinkBoostTask;
import app.combat.beast.EatFoodTask;
import app.combat.beast.AttackCorporealBeast;
import app.combat.beast.KillingCoreTask;
import app.combat.beast.DrinkFromPoolTask;
import app.combat.beast.EnterHousePortalTask;
import app.combat.beast.WorldHopTask;
import app.combat.beast.CorpTeleportTask;
import app.combat.beast.HouseTeleportTask;
import app.combat.beast.LootItemTask;
import app.combat.beast.SpecTask;
import app.combat.beast.LoadoutSelector;

@SquireUtil
@PluginDescriptor(name = "Squire Corporeal Beast", description = "Kills the corporeal beast", enabledByDefault = false)
public class SquireCorp extends SquirePlugin
{
	private static String[] messages;

	@Inject
	private OverlayManager overlayManager;
	@Inject
	private LoadoutSelector beastListener;
	@Getter
	@Setter
	private boolean beastDead;
	@Inject
	private CorpInfoBox infoBox;
	@Inject
	private EventBus eventBus;
	@Getter
	@Setter
	private boolean inCombat;

	@Getter
	private int stunCount = 0;
	@Getter
	@Setter
	private boolean banking = false;
	@Getter
	private int lootValue;

	static
	{
		messages = new String[1];
		messages[0] = desDecrypt("", "");
	}

//region Permitted Tasks
	@Override
	protected Class<?>[] tasks()
	{
		return new Class<?>[]
				{
						RunEnablerTask.class,
						LootItemTask.class,
						AttackCorporealBeast.class,
						KillingCoreTask.class,
						EatFoodTask.class,
						SpecTask.class,
						DrinkBoostTask.class,
						BankCheckTask.class,
						BankTask.class,
						EnterHousePortalTask.class,
						WorldHopTask.class,
						DrinkFromPoolTask.class,
						CorpTeleportTask.class,
						HouseTeleportTask.class
				};
	}
	// endregion

	@Override
	protected void onStop()
	{
		eventBus.unregister(beastListener);
		overlayManager.remove(infoBox);
	}

	@Override
	protected void onStart()
	{
		beastListener.reset();
		stunCount = 0;
		lootValue = 0;
		banking = false;
		eventBus.register(beastListener);
		overlayManager.add(infoBox);
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getMessage().contains(messages[0]))
			stunCount++;
	}

	@Subscribe
	public void onNpcLootReceived(NpcLootReceived event)
	{
		for (ItemStack item : event.getItems())
		{
			lootValue += item.getQuantity() * Prices.getItemPrice(item.getId());
		}
	}

	@Provides
	SquireCorpConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireCorpConfig.class);
	}

	// Decodes an encrypted string constant; the key is derived from a digest of the passphrase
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
}
