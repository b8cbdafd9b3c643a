/*
 * Restocks from the bank whenever the inventory holds fewer of any item than the selected
 * loadout's inventory setup lists, running ahead of every other task and blocking them. run first
 * asks hasInventorySetup, which counts each item id in the setup and returns true when any is
 * short; when nothing is short it clears the banking flag on corp and yields. With the flag set
 * and Bank.open() succeeding, it starts an asynchronous BankLoadouts withdraw and polls it across
 * later calls, dropping a request older than 30 ticks. When the bank is not open it either uses an
 * inventory item matched by name or walks to a cached nearest bank.
 */
package app.combat.beast;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(
        name = "Banking",
        // Highest priority
        priority = Integer.MAX_VALUE,
        blocking = true
)
public class BankTask extends Task {
    /**
     * Filled once by the static initializer; walkToBank matches inventory item names against index
     * 1 and invokes index 0 as the action on that item.
     */
    private static String[] strings;
    @Inject
    private Client client;
    @Inject
    private LoadoutSelector loadoutSelector;
    @Inject
    private SquireCorpConfig config;
    /**
     * Tick at which the current withdrawFuture was started, used to expire it.
     */
    private int lastTick;
    /**
     * Kept across run calls so one withdraw request is polled over several ticks instead of being
     * reissued each time.
     */
    private CompletableFuture<Boolean> withdrawFuture;
    @Inject
    private SquireCorp corp;
    private BankLocation bankLocation;

    static {
        initStrings();
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = xorDecode("", "");
        strings[1] = cipherDecode("", "");
    }

    // Decodes a Base64 string XOR'd with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            // The key index wraps by modulo, so a 3-character key is applied as characters 0, 1,
            // 2, 0, 1 and so on across the text.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    // Decrypts a Base64 string with a key derived from the digest of the given key
    private static String cipherDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure yields null instead of propagating, so class initialization still
            // completes.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        // A false result means no item is short, so the shared flag is cleared and other tasks may
        // run.
        if (!hasInventorySetup()) {
            corp.setBanking(false);
            return false;
        }

        // This task only clears the flag; it stays idle until the flag is set.
        if (!corp.isBanking())
        {
            return false;
        }

        BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);

        if (!Bank.open()) {
            // walkToBank always returns true, so the task reports that it acted this tick.
            return walkToBank();
        }

        loadoutSelector.reset();

        // Drop a withdraw request that has been pending for too long
        if (client.getTickCount() - lastTick > 30) {
            // For example, a request started at tick 100 is discarded at tick 131, since 131 - 100
            // = 31 exceeds 30, and the block below issues a new one.
            withdrawFuture = null;
        }

        if (withdrawFuture == null) {
            withdrawFuture = BankLoadouts.withdraw(loadout, true);
            lastTick = client.getTickCount();
        }

        // join cannot block here because the future is already done; a false result only clears
        // the future, so the next call retries.
        if (withdrawFuture.isDone()) {
            boolean withdrawn = withdrawFuture.join();
            withdrawFuture = null;
            if (withdrawn) {
                sleep(20);
            }
        }

        // Returning true whenever the bank is open keeps this blocking task in control until the
        // inventory is complete.
        return true;
    }

    protected boolean hasInventorySetup() {
        BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);

        if (loadout == null) {
            return false;
        }

        InventorySetup inventorySetup = loadout.getInventorySetup();

        // Counts how many slots each id fills, e.g. setup ids 379, 379, -1 give {379: 2, -1: 1}.
        Map<Integer, Integer> inventoryMap = new HashMap<>();

        // Iterate over all items in the inventory setup, adding them to the items map
        for (int item : inventorySetup.getIds()) {
            int count = inventoryMap.getOrDefault(item, 0);
            inventoryMap.put(item, 1 + count);
        }

        // Iterate over all items in the map
        for (int item : inventoryMap.keySet()) {
            // Empty slots should be ignored in this context
            if (item == -1) {
                continue;
            }

            int required = inventoryMap.get(item);

            // If the amount of items in the inventory is less than the amount required
            if (Inventory.getCount(item) < required) {
                // One short item is enough to require banking.
                return true;
            }
        }

        return false;
    }

    private boolean walkToBank() {
        var potBank = Inventory.getFirst(item -> item.getName().contains(strings[1]));

        if (potBank != null) {
            potBank.interact(strings[0]);
            return true;
        }

        if (bankLocation == null) {
            // Cached for the life of this instance, so the nearest bank is looked up once even as
            // the player moves.
            bankLocation = BankLocation.getNearestCommon();
        }

        Movement.walkTo(bankLocation.getArea());
        return true;
    }

    protected boolean isInMapRegion(int mapRegion)
    {
        // Linear scan of the map regions the client currently has loaded.
        for (int region : client.getMapRegions())
        {
            if (region == mapRegion)
            {
                return true;
            }
        }

        return false;
    }
}
