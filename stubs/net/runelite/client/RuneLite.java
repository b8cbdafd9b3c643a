// Stand-in for the client's start: builds the injector, starts the plug-in in it, and plays a short scene in the Corporeal Beast's lair.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.client.util.Log;
import gg.normetro.corp.SquireCorp;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class RuneLite {
    // Starts the plug-in as the client does, and hands back the plug-in's injector
    public static <T extends Plugin> Injector start(Class<T> type) throws ReflectiveOperationException {
        Client client = new Client();
        Static.setClient(client);
        Injector injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
        T plugin = type.getDeclaredConstructor().newInstance();
        Injector pluginInjector = injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        injector.getInstance(EventBus.class).register(plugin);
        plugin.startUp();
        return pluginInjector;
    }

    public static void main(String[] args) throws Exception {
        Injector injector = start(SquireCorp.class);
        Client client = injector.getInstance(Client.class);
        EventBus eventBus = injector.getInstance(EventBus.class);
        TaskManager manager = injector.getInstance(SquireCorp.class).getManager();

        WorldPoint lair = new WorldPoint(2988, 4380, 2);
        client.setMapRegions(new int[] {11844});
        client.setLocalPlayer(new Player("Squire", lair));
        client.setCurrentHealth(99);
        client.setMaxHealth(99);
        client.setRunEnergy(80);
        client.setSpecEnergy(100);
        client.define(13576, "Dragon warhammer", 30000000, true);
        client.define(12829, "Spirit shield", 200000, true);
        client.define(526, "Bones", 100, true);
        client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(13576, 1));

        for (int tick = 1; tick <= 3; tick++) {
            if (tick == 2) {
                // The beast's loot lands on the lair's floor
                client.getTileItems().add(new TileItem(526, 1, lair));
                client.getTileItems().add(new TileItem(12829, 1, new WorldPoint(2990, 4381, 2)));
                eventBus.post(new NpcLootReceived(List.of(new ItemStack(526, 1), new ItemStack(12829, 1))));
                eventBus.post(new ChatMessage("The beast's energy stuns you."));
            }
            int logged = client.getActionLog().size();
            eventBus.post(new GameTick());
            System.out.println("Tick " + tick + ": " + manager.getCurrentTask());
            client.getActionLog().subList(logged, client.getActionLog().size()).forEach(line -> System.out.println("  " + line));
        }

        BufferedImage image = new BufferedImage(250, 220, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays()) {
            try {
                overlay.render(graphics);
            } catch (RuntimeException e) {
                Log.error(overlay.getClass().getSimpleName() + " failed to render", e);
            }
        }
        new File("target").mkdirs();
        ImageIO.write(image, "png", new File("target/overlay.png"));
    }
}
