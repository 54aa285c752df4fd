package threshold.hydrogenation_tinker.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.Keys;
import threshold.hydrogenation_tinker.TestHost;

class ActiveKeyClientTest {
    @Test
    void keySendsItsChanges() {
        TestHost.load(true, Arrays.asList());
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP me = new EntityPlayerSP(TestHost.world(), "me");
        mc.field_71439_g = me;
        Keys.Active.setKeyDown(true);
        mc.runTick();
        assertTrue(me.getEntityData().func_74767_n("key0press"));
        assertTrue(Hydrogenation_tinker.proxy.isActiveDown(me));
        assertFalse(Hydrogenation_tinker.proxy.isActiveDown(new EntityPlayerMP(TestHost.world(), "other")));
        Keys.Active.setKeyDown(false);
        mc.runTick();
        assertFalse(me.getEntityData().func_74767_n("key0press"));
        assertFalse(Hydrogenation_tinker.proxy.isActiveDown(me));
    }
}
