package gg.normetro.corp;

import app.combat.beast.LoadoutSelector;

import com.google.inject.Injector;

import lombok.SneakyThrows;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;

// The plug-in started as the client starts it, with the local player in the beast's lair holding a warhammer
public class Scene
{
	public static final int DWH = 13576;
	public static final WorldPoint LAIR = new WorldPoint(2988, 4380, 2);

	public final Injector injector;
	public final Client client;
	public final SquireCorp plugin;
	public final LoadoutSelector tracker;
	public final NPC beast = new NPC("Beast", new WorldPoint(2990, 4382, 2));

	@SneakyThrows
	public Scene()
	{
		injector = RuneLite.start(SquireCorp.class);
		client = injector.getInstance(Client.class);
		plugin = injector.getInstance(SquireCorp.class);
		tracker = injector.getInstance(LoadoutSelector.class);
		client.setMapRegions(new int[] {11844});
		client.setLocalPlayer(new Player("Squire", LAIR));
		client.setCurrentHealth(99);
		client.setMaxHealth(99);
		client.getNpcs().add(beast);
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(DWH, 1));
	}

	public void post(Object event)
	{
		injector.getInstance(EventBus.class).post(event);
	}

	public void tick(int times)
	{
		for (int i = 0; i < times; i++)
		{
			post(new GameTick());
		}
	}

	public void set(String key, Object value)
	{
		injector.getInstance(ConfigManager.class).setConfiguration("squirecorp", key, value);
	}

	public boolean acted(String target)
	{
		return client.getActionLog().stream().anyMatch(line -> line.endsWith(" " + target));
	}

	public void wield(int weapon)
	{
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(weapon, 1));
		tick(1);
	}

	// Targets the actor with the spec on, so that it was on the tick before the next hit
	public void specAt(Actor target)
	{
		client.getLocalPlayer().setInteracting(target);
		client.setSpecEnabled(true);
		tick(2);
	}

	public void hit(Actor target, int amount, boolean mine)
	{
		post(new HitsplatApplied(target, new Hitsplat(amount, mine)));
	}

	public void hits(int count, int amount)
	{
		for (int i = 0; i < count; i++)
		{
			hit(beast, amount, true);
		}
	}
}
