/*
 * On the client side, pressing the Active key and running one client tick must send the change to
 * the server. The resulting flag must hold for the client's own player and count for the
 * integrated server's player, but not for a different player. release runs after each test, so the
 * key is up and the sender is reset before the next test starts.
 */
package threshold.hydrogenation_tinker.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.TinkerRegistry;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.Keys;
import threshold.hydrogenation_tinker.TestHost;

class ActiveKeyClientTest {
    @BeforeAll
    static void load() {
        // Reuses the PLAIN material from MessagesTest so TestHost.sword("plain") makes a tool with
        // stats.
        TestHost.load(true, Arrays.asList(), "plain.json", MessagesTest.PLAIN);
    }

    @Test
    void keySendsItsChanges() {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP me = new EntityPlayerSP(TestHost.world(), "me");
        mc.field_71439_g = me;
        // The key state is read during runTick, so it is set before ticking.
        Keys.Active.setKeyDown(true);
        mc.runTick();
        assertTrue(me.getEntityData().func_74767_n("key0press"));
        assertTrue(Hydrogenation_tinker.proxy.isActiveDown(me));
        // A different player named "other" is not reported as holding the key.
        assertFalse(Hydrogenation_tinker.proxy.isActiveDown(new EntityPlayerMP(TestHost.world(), "other")));
        Keys.Active.setKeyDown(false);
        mc.runTick();
        assertFalse(me.getEntityData().func_74767_n("key0press"));
        assertFalse(Hydrogenation_tinker.proxy.isActiveDown(me));
    }

    @Test
    void keyCountsForTheIntegratedServersPlayer() {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71439_g = new EntityPlayerSP(TestHost.world(), "me");
        EntityPlayerMP p = TestHost.player(100, 0);
        ItemStack s = TestHost.sword("plain");
        // The shock-area modifier is what should act on the key press; the mob stands two blocks
        // from the player.
        TinkerRegistry.getModifier("hytic_shock_area").apply(s);
        p.func_184611_a(EnumHand.MAIN_HAND, s);
        EntityLiving mob = TestHost.mob(102, 0);
        Keys.Active.setKeyDown(true);
        mc.runTick();
        TestHost.tick(1);
        // One server tick after the press reaches the server, the mob must be below 20.
        assertTrue(mob.func_110143_aJ() < 20);
    }

    /** Releases the key and makes Minecraft's player the sender again. */
    @AfterEach
    void release() {
        Keys.Active.setKeyDown(false);
        // This tick sends the release, so the server-side flag is cleared as well.
        Minecraft.func_71410_x().runTick();
        SimpleNetworkWrapper.clientPlayer = null;
    }
}
