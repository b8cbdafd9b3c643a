package app.combat.beast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.corp.Scene;

import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.plugins.squire.LoadoutSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

public class LoadoutSelectorTest
{
	private static final int ARCLIGHT = 19675;
	private static final int DARKLIGHT = 6746;
	private static final int BGS = 11804;

	private final Scene scene = new Scene();
	private final LoadoutSelector tracker = scene.tracker;

	@Test
	public void ownSpecHitsCountUntilTheConnectionIsLostOrTheLoginScreenShows()
	{
		scene.specAt(scene.beast);
		scene.hits(2, 25);
		scene.post(new GameStateChanged(GameState.HOPPING));
		assertEquals(2, tracker.getDwhHits());
		scene.post(new GameStateChanged(GameState.CONNECTION_LOST));
		assertEquals(0, tracker.getDwhHits());
		scene.hits(1, 25);
		scene.post(new GameStateChanged(GameState.LOGIN_SCREEN));
		assertEquals(0, tracker.getDwhHits());
	}

	@Test
	public void specsGoDwhThenArclightThenBgsThenNone()
	{
		EquipmentSetup dwh = setup("dwhLoadout", Scene.DWH);
		EquipmentSetup arcLight = setup("arcLightLoadout", ARCLIGHT);
		EquipmentSetup bgs = setup("bgsLoadout", BGS);
		scene.specAt(scene.beast);

		scene.hits(3, 30);
		assertTrue(tracker.isDwhReady());
		assertSame(dwh, tracker.getLoadout());
		scene.hits(1, 30);
		assertFalse(tracker.isDwhReady());
		assertEquals(ARCLIGHT, tracker.getNextSpec());
		assertSame(arcLight, tracker.getLoadout());

		scene.wield(ARCLIGHT);
		scene.hits(3, 30);
		scene.wield(DARKLIGHT);
		scene.hits(3, 30);
		assertTrue(tracker.isArcLightReady());
		scene.hits(1, 30);
		assertEquals(7, tracker.getArcLightHits());
		assertEquals(BGS, tracker.getNextSpec());
		assertSame(bgs, tracker.getLoadout());

		scene.wield(BGS);
		scene.hits(1, 399);
		assertTrue(tracker.isBgsReady());
		scene.hits(1, 1);
		assertEquals(400, tracker.getBgsDamage());
		assertEquals(-1, tracker.getNextSpec());
		assertNull(tracker.getLoadout());
	}

	@Test
	public void hitsOnAnotherTargetWithoutDamageNotOwnOrWithoutSpecTheTickBeforeDoNotCount()
	{
		scene.specAt(scene.beast);
		scene.hit(new NPC("Beast", Scene.LAIR), 30, true);
		scene.hit(scene.beast, 0, true);
		scene.hit(scene.beast, 30, false);
		scene.client.setSpecEnabled(false);
		scene.tick(2);
		scene.hits(1, 30);
		assertEquals(0, tracker.getDwhHits());
	}

	private EquipmentSetup setup(String key, int weapon)
	{
		EquipmentSetup setup = new EquipmentSetup(new int[] {weapon});
		scene.set(key, new LoadoutSelection(setup));
		return setup;
	}
}
