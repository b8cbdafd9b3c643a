package app.combat.beast;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Looting item", priority = 100, blocking = true)
public class LootItemTask extends NearbyNpcTask {
    // Decoded interaction actions
    private static String[] strings;
    // Constant table: 0, 1, 2 (decrypt mode), 8 (DES key length)
    private static int[] constants = new int[4];

    static {
        LootItemTask.initConstants();
        LootItemTask.initStrings();
    }

    @Override
    public boolean run() {
        if (!this.isInRestrictedRegion()) {
            return constants[0] != 0;
        }
        TileItem tileItem = TileItems.getNearest(item -> {
            if (item.getQuantity() * Prices.getItemPrice(item.getId()) > this.config.lootThreshold() && Reachable.isInteractable(item)) {
                return (constants[1] & 1) != 0;
            }
            return (constants[0] & 1) != 0;
        });
        if (tileItem == null) {
            return constants[0] != 0;
        }
        if (Inventory.isFull()) {
            Item cheapest = Inventory.getAll(Item::isTradable).stream().min(Comparator.comparingInt(entry -> entry.getQuantity() * Prices.getItemPrice(entry.getId()))).orElse(null);
            if (cheapest == null) {
                return constants[0] != 0;
            }
            if (Prices.getItemPrice(cheapest.getId()) * cheapest.getQuantity() > Prices.getItemPrice(tileItem.getId()) * tileItem.getQuantity()) {
                return constants[0] != 0;
            }
            cheapest.interact(strings[constants[0]]);
        }
        tileItem.interact(strings[constants[1]]);
        return constants[1] != 0;
    }

    private static void initConstants() {
        LootItemTask.constants[0] = (0x4F ^ 0x1E) & ~(0x3C ^ 0x6D);
        LootItemTask.constants[1] = " ".length();
        LootItemTask.constants[2] = "  ".length();
        LootItemTask.constants[3] = 0x79 ^ 0x71;
    }

    // Decodes a Base64 DES-encrypted string, keyed by the MD5 of the given key
    private static String decrypt(final String data, final String keyText) {
        String s2;
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(keyText.getBytes(StandardCharsets.UTF_8)), LootItemTask.constants[3]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(LootItemTask.constants[2], key);
            s2 = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            s2 = null;
        }
        return s2;
    }

    private static void initStrings() {
        (LootItemTask.strings = new String[LootItemTask.constants[2]])[LootItemTask.constants[0]] = decrypt("O/blafHRmyI=", "WyZOa");
        LootItemTask.strings[LootItemTask.constants[1]] = decrypt("ov5TQ5hJtRE=", "SBByV");
    }
}
