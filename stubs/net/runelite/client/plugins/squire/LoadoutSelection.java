// Stand-in for the Squire client's loadout setting: the equipment setup or bank loadout chosen, if any.
package net.runelite.client.plugins.squire;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class LoadoutSelection {
    private Object chosen;

    public <T> T selected(Class<T> type) {
        return type.isInstance(chosen) ? type.cast(chosen) : null;
    }
}
