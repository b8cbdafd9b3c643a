// Stand-in for the Squire client's loadout withdrawal: moves the loadout's items that the bank holds into the inventory.
package net.runelite.client.plugins.squire;

import java.util.concurrent.CompletableFuture;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts {
    // The flag is taken as given; the stand-in does not model it
    public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean flag) {
        Client client = Static.getClient();
        boolean all = true;
        for (int id : loadout.getInventorySetup().getIds()) {
            if (id == -1) {
                continue;
            }
            Item held = client.getBank().stream().filter(item -> item.getId() == id).findFirst().orElse(null);
            if (held == null) {
                all = false;
                continue;
            }
            held.setQuantity(held.getQuantity() - 1);
            if (held.getQuantity() == 0) {
                client.getBank().remove(held);
            }
            client.getInventory().add(new Item(id, 1));
            client.act("Withdraw", held.getName());
        }
        return CompletableFuture.completedFuture(all);
    }
}
