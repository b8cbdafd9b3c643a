// Stand-in for a thing in the game's scene: a name on a tile that the player can interact with.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class SceneEntity {
    private final String name;
    private final WorldPoint worldLocation;

    public void interact(String action) {
        Static.getClient().act(action, getName());
    }

    public static <T extends SceneEntity> T nearest(Collection<T> all, Predicate<? super T> filter) {
        WorldPoint here = Static.getClient().getLocalPlayer().getWorldLocation();
        return all.stream().filter(filter)
                .min(Comparator.comparingInt(entity -> here.distanceTo(entity.getWorldLocation()))).orElse(null);
    }

    // Names match exactly, so an empty or null name matches nothing
    public static boolean matches(String name, String... names) {
        return name != null && !name.isEmpty() && Arrays.asList(names).contains(name);
    }
}
