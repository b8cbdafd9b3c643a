package app.combat.beast;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Specing Corp")
public class SpecTask extends NearbyNpcTask {
    // Decoded interaction action
    private static String[] strings;
    // Constant table: 0, 1, spec energy threshold, health threshold, 2 (decrypt mode)
    private static int[] constants;
    @Inject
    private SquireCorp corp;
    @Inject
    private LoadoutSelector loadoutSelector;

    static {
        SpecTask.initConstants();
        SpecTask.initStrings();
    }

    @Override
    public boolean run() {
        if (SpecTask.isZero(this.isInRestrictedRegion() ? 1 : 0)) {
            return (SpecTask.constants[0] & 1) != 0;
        }
        NPC nearestNpc = this.findNearestNpc();
        if (SpecTask.isNotNull(nearestNpc) && SpecTask.isNonZero(Reachable.isInteractable(nearestNpc) ? 1 : 0) && !SpecTask.isNonZero(nearestNpc.isDead() ? 1 : 0)) {
            // Another non-friend player attacking the same NPC
            Player player = Players.getNearest(other -> other != Players.getLocal()
                    && other.getInteracting() == nearestNpc
                    && SpecTask.isZero(other.isFriend() ? 1 : 0));
            if (SpecTask.isNotNull(player)) {
                this.corp.setBeastDead(SpecTask.constants[1] != 0);
                return (SpecTask.constants[0] & 1) != 0;
            }
            EquipmentSetup loadout = this.loadoutSelector.getLoadout();
            if (SpecTask.isNull(loadout)) {
                return (SpecTask.constants[0] & 1) != 0;
            }
            if (!SpecTask.isAtLeast(Combat.getSpecEnergy(), SpecTask.constants[2]) || SpecTask.isBelow(Combat.getCurrentHealth(), SpecTask.constants[3])) {
                TeleportLoader.enterHouse();
                return (SpecTask.constants[0] & 1) != 0;
            }
            if (SpecTask.isZero(Gear.isEquipped(loadout.getIds()) ? 1 : 0)) {
                Gear.swapTo(loadout);
                return SpecTask.constants[1] != 0;
            }
            if (SpecTask.isZero(Combat.isSpecEnabled() ? 1 : 0)) {
                Combat.toggleSpec();
            }
            nearestNpc.interact(SpecTask.strings[SpecTask.constants[0]]);
            this.corp.setInCombat(SpecTask.constants[1] != 0);
            return (SpecTask.constants[1] & 1) != 0;
        }
        return (SpecTask.constants[0] & 1) != 0;
    }

    private static void initConstants() {
        (SpecTask.constants = new int[5])[0] = ((0x15 ^ 0x1) & ~(0x4B ^ 0x5f));
        SpecTask.constants[1] = " ".length();
        SpecTask.constants[2] = (111 + 125 - 95 + 23 ^ 115 + 145 - 172 + 62);
        SpecTask.constants[3] = (0x77 ^ 0x2b ^ (0x3e ^ 0x4f));
        SpecTask.constants[4] = "  ".length();
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initStrings() {
        (strings = new String[SpecTask.constants[1]])[SpecTask.constants[0]] = SpecTask.decrypt("KL3+WPQunt8=", "MdoPd");
    }

    private static boolean isBelow(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    // Decodes a Base64 Blowfish-encrypted string, keyed by the MD5 of the given key
    private static String decrypt(final String data, final String keyText) {
        String s2;
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(keyText.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(SpecTask.constants[4], key);
            s2 = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            s2 = null;
        }
        return s2;
    }
}
