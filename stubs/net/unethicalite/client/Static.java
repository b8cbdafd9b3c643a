// Stand-in for the client's static access point: hands the one game client to the static game API.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;

public class Static {
    @Getter
    @Setter
    private static Client client;
}
