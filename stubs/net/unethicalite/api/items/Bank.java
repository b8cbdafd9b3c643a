// Stand-in for the game API's bank: opening is logged, and answers whether the stand-in client's bank is open.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Bank {
    public static boolean open() {
        Client client = Static.getClient();
        client.act("Open", "bank");
        return client.isBankOpen();
    }
}
