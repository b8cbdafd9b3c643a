package app.combat.beast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.corp.Scene;
import gg.normetro.corp.SquireCorp;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.LoadoutSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

public class TasksTest {
    private static final int SHARK = 385;
    private static final int PRAYER_POTION = 2434;
    private static final int VISAGE = 11286;

    private final Scene scene = new Scene();
    private final Client client = scene.client;
    private final SquireCorp plugin = scene.plugin;

    private void fillInventory(Item first, int id) {
        client.getInventory().clear();
        client.getInventory().add(first);
        while (client.getInventory().size() < 28) {
            client.getInventory().add(new Item(id, 1));
        }
    }

    private void bankLoadout(int... ids) {
        client.define(SHARK, "Shark", 1000, true);
        client.define(PRAYER_POTION, "Prayer potion", 9000, true);
        scene.set("bankLoadout", new LoadoutSelection(new BankLoadout(new InventorySetup(ids))));
        plugin.setBanking(true);
    }

    @Test
    public void runIsEnabledFromTenEnergyUp() {
        client.setRunEnergy(9);
        scene.tick(1);
        assertFalse(client.isRunEnabled());
        client.setRunEnergy(10);
        scene.tick(1);
        assertTrue(client.isRunEnabled());
    }

    @Test
    public void lootTakesTheNearestGroundItemWorthMoreThanTheThreshold() {
        client.define(526, "Bones", 100, true);
        client.define(VISAGE, "Draconic visage", 3000, true);
        client.define(12819, "Elysian sigil", 9000, true);
        client.getTileItems().add(new TileItem(526, 20, Scene.LAIR));
        client.getTileItems().add(new TileItem(VISAGE, 2, new WorldPoint(2990, 4380, 2)));
        client.getTileItems().add(new TileItem(12819, 1, new WorldPoint(2994, 4380, 2)));
        scene.tick(1);
        assertEquals(1, client.getActionLog().size());
        assertTrue(scene.acted("Draconic visage"));
    }

    @Test
    public void fullInventoryDropsTheCheapestTradableItemUnlessItIsWorthMoreThanTheLoot() {
        client.define(12791, "Rune pouch", 0, false);
        client.define(SHARK, "Shark", 1000, true);
        client.define(3024, "Super restore", 8000, true);
        client.define(VISAGE, "Draconic visage", 6000, true);
        client.getTileItems().add(new TileItem(VISAGE, 1, Scene.LAIR));
        fillInventory(new Item(12791, 1), SHARK);
        scene.tick(1);
        assertTrue(scene.acted("Shark") && scene.acted("Draconic visage"));
        assertFalse(scene.acted("Rune pouch"));

        client.getActionLog().clear();
        fillInventory(new Item(12791, 1), 3024);
        scene.tick(1);
        assertFalse(scene.acted("Draconic visage"));
    }

    @Test
    public void outsideTheLairNothingIsLootedOrDrunk() {
        client.setMapRegions(new int[] {12850});
        client.define(VISAGE, "Draconic visage", 6000, true);
        client.getTileItems().add(new TileItem(VISAGE, 1, Scene.LAIR));
        client.getLocalPlayer().setInteracting(scene.beast);
        scene.tick(1);
        assertFalse(scene.acted("Draconic visage"));
        assertFalse(client.getActionLog().stream().anyMatch(line -> line.startsWith("Drink")));
    }

    @Test
    public void boostIsDrunkWhileAttackingInTheLair() {
        scene.tick(1);
        assertFalse(scene.acted("boosting potion at 10%"));
        client.getLocalPlayer().setInteracting(scene.beast);
        scene.tick(1);
        assertTrue(scene.acted("boosting potion at 10%"));
    }

    @Test
    public void fullInventorySetsTheBankingFlagThatTheBankingTaskActsOn() {
        client.define(SHARK, "Shark", 1000, true);
        fillInventory(new Item(SHARK, 1), SHARK);
        scene.tick(1);
        assertTrue(plugin.isBanking());

        client.define(VISAGE, "Draconic visage", 6000, true);
        fillInventory(new Item(VISAGE, 1), VISAGE);
        bankLoadout(SHARK);
        plugin.setBanking(false);
        client.getBank().add(new Item(SHARK, 10));
        client.setBankOpen(true);
        scene.tick(2);
        assertTrue(scene.acted("Shark"));
    }

    @Test
    public void atAnOpenBankTheTrackerIsResetAndTheLoadoutWithdrawnUntilComplete() {
        scene.specAt(scene.beast);
        scene.hits(1, 30);
        bankLoadout(SHARK, PRAYER_POTION);
        client.getBank().add(new Item(SHARK, 10));
        client.getBank().add(new Item(PRAYER_POTION, 10));
        client.setBankOpen(true);
        client.setRunEnergy(100);
        scene.tick(1);
        assertEquals(0, scene.tracker.getDwhHits());
        assertTrue(scene.acted("Shark") && scene.acted("Prayer potion"));
        assertFalse(client.isRunEnabled());
        scene.tick(1);
        assertFalse(plugin.isBanking());
        assertTrue(client.isRunEnabled());
    }

    @Test
    public void awayFromABankWithAnEmptyInventoryItWalksToTheNearestCommonBank() {
        bankLoadout(SHARK);
        scene.tick(1);
        assertTrue(client.getActionLog().contains("Walk " + BankLocation.getNearestCommon().getArea()));
    }

    @Test
    public void aLoadoutItemNeededTwiceCountsTwiceAndEmptySlotsAreSkipped() {
        bankLoadout(SHARK, SHARK, -1);
        client.getInventory().add(new Item(SHARK, 1));
        client.setBankOpen(true);
        scene.tick(1);
        assertEquals("Banking", plugin.getManager().getCurrentTask());
        client.getInventory().add(new Item(SHARK, 1));
        scene.tick(1);
        assertFalse(plugin.isBanking());
    }

    @Test
    public void houseTeleportWhenIdleOrWhenTheBeastIsTaken() {
        scene.tick(1);
        assertTrue(scene.acted("house"));
        client.getActionLog().clear();
        client.getLocalPlayer().setMoving(true);
        scene.tick(1);
        assertFalse(scene.acted("house"));
        plugin.setBeastDead(true);
        scene.tick(1);
        assertTrue(scene.acted("house"));
    }
}
