// Stand-in for the game API's keyboard: a typed key is logged on the stand-in client.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard {
    public static void type(char key) {
        Static.getClient().act("Type", key);
    }
}
