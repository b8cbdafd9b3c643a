package gg.normetro.corp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.corp.overlay.CorpInfoBox;

import java.util.List;

import net.runelite.api.GameState;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

public class SquireCorpTest
{
	private final Scene scene = new Scene();
	private final SquireCorp plugin = scene.plugin;

	@Test
	public void stopUndoesTheStartAndStartResetsTheTrackerAndBankingFlag()
	{
		List<?> overlays = scene.injector.getInstance(OverlayManager.class).getOverlays();
		assertInstanceOf(CorpInfoBox.class, overlays.get(0));
		scene.specAt(scene.beast);
		scene.hits(1, 20);
		plugin.setBanking(true);

		plugin.shutDown();
		scene.client.getActionLog().clear();
		scene.client.setRunEnergy(100);
		scene.tick(1);
		scene.hits(1, 20);
		assertTrue(overlays.isEmpty());
		assertTrue(scene.client.getActionLog().isEmpty());
		assertEquals(1, scene.tracker.getDwhHits());

		plugin.startUp();
		assertEquals(1, overlays.size());
		assertEquals(0, scene.tracker.getDwhHits());
		assertFalse(plugin.isBanking());
		scene.tick(1);
		assertTrue(scene.client.isRunEnabled());
		scene.hits(1, 20);
		assertEquals(1, scene.tracker.getDwhHits());
	}

	@Test
	public void settingsHavePlainDefaults()
	{
		SquireCorpConfig config = scene.injector.getInstance(SquireCorpConfig.class);
		assertEquals(50, config.eatAt());
		assertEquals(10, config.boostPercentage());
		assertEquals(5000, config.lootThreshold());
		assertNull(config.bankLoadout().selected(BankLoadout.class));
		for (var loadout : List.of(config.fightLoadout(), config.dwhLoadout(), config.arcLightLoadout(), config.bgsLoadout()))
		{
			assertNull(loadout.selected(EquipmentSetup.class));
		}
	}

	@Test
	public void lootValueAddsQuantityTimesPrice()
	{
		scene.client.define(385, "Shark", 1000, true);
		scene.client.define(11286, "Draconic visage", 50000, true);
		scene.post(new NpcLootReceived(List.of(new ItemStack(385, 3), new ItemStack(11286, 1))));
		scene.post(new NpcLootReceived(List.of(new ItemStack(385, 2))));
		assertEquals(55000, plugin.getLootValue());
	}

	@Test
	public void hoppingClearsTheBeastTakenFlag()
	{
		plugin.setBeastDead(true);
		scene.post(new GameStateChanged(GameState.HOPPING));
		assertFalse(plugin.isBeastDead());
	}
}
