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
        if (!this.isInRestrictedRegion()) {
            return (SpecTask.constants[0] & 1) != 0;
        }
        NPC nearestNpc = this.findNearestNpc();
        if (nearestNpc != null && Reachable.isInteractable(nearestNpc) && !nearestNpc.isDead()) {
            // Another non-friend player attacking the same NPC
            Player player = Players.getNearest(other -> other != Players.getLocal()
                    && other.getInteracting() == nearestNpc
                    && !other.isFriend());
            if (player != null) {
                this.corp.setBeastDead(SpecTask.constants[1] != 0);
                return (SpecTask.constants[0] & 1) != 0;
            }
            EquipmentSetup loadout = this.loadoutSelector.getLoadout();
            if (loadout == null) {
                return (SpecTask.constants[0] & 1) != 0;
            }
            if (Combat.getSpecEnergy() < SpecTask.constants[2] || Combat.getCurrentHealth() < SpecTask.constants[3]) {
                TeleportLoader.enterHouse();
                return (SpecTask.constants[0] & 1) != 0;
            }
            if (!Gear.isEquipped(loadout.getIds())) {
                Gear.swapTo(loadout);
                return SpecTask.constants[1] != 0;
            }
            if (!Combat.isSpecEnabled()) {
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

    private static void initStrings() {
        (strings = new String[SpecTask.constants[1]])[SpecTask.constants[0]] = SpecTask.decrypt("KL3+WPQunt8=", "MdoPd");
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
