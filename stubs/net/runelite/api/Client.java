// Stand-in for the game client: the world that a run sets up, and a log of every action taken in it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.widgets.Widget;

@Getter
@Setter
public class Client {
    private final List<String> actionLog = new ArrayList<>();
    private final List<NPC> npcs = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final List<TileObject> tileObjects = new ArrayList<>();
    private final List<TileItem> tileItems = new ArrayList<>();
    private final List<Projectile> projectiles = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    private final List<Item> bank = new ArrayList<>();
    private final List<World> worlds = new ArrayList<>();
    private final Map<Integer, ItemComposition> itemDefinitions = new HashMap<>();
    private final Set<Widget> visibleWidgets = new HashSet<>();
    private Player localPlayer;
    private boolean bankOpen, hopperOpen, specEnabled, runEnabled;
    private int prayerLevel, prayerPoints, specEnergy, currentHealth, maxHealth, runEnergy, tickCount;
    private int[] mapRegions = {};

    public ItemComposition getItemDefinition(int id) {
        return itemDefinitions.get(id);
    }

    public void define(int id, String name, int price, boolean tradable, String... inventoryActions) {
        itemDefinitions.put(id, new ItemComposition(name, price, tradable, inventoryActions));
    }

    public void act(String action, Object target) {
        actionLog.add(action + " " + target);
    }
}
