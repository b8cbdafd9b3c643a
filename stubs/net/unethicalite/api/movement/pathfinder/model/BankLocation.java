// Stand-in for the game API's bank locations: a few common banks, the nearest one found from the local player.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

@Getter
@AllArgsConstructor
public enum BankLocation {
    EDGEVILLE_BANK(new WorldArea(3091, 3488, 8, 12, 0)),
    VARROCK_WEST_BANK(new WorldArea(3180, 3433, 6, 15, 0)),
    FEROX_ENCLAVE_BANK(new WorldArea(3127, 3627, 6, 6, 0));

    private final WorldArea area;

    public static BankLocation getNearestCommon() {
        WorldPoint here = Players.getLocal().getWorldLocation();
        return Arrays.stream(values())
                .min(Comparator.comparingInt(bank -> here.distanceTo(bank.area.toWorldPointList().get(0)))).orElseThrow();
    }
}
