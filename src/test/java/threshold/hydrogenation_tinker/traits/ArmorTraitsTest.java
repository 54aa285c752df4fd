package threshold.hydrogenation_tinker.traits;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;

import c4.conarm.common.ConstructsRegistry;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.tools.common.entity.EntityBolt;

import threshold.hydrogenation_tinker.TestHost;

class ArmorTraitsTest {
    @BeforeAll
    static void load() {
        TestHost.load(false, Collections.emptyList(), "armor.json", "{\"t5a\":{\"new_material\":true,\"steps\":["
                + "{\"type\":\"add_state\",\"target\":\"core\",\"params\":[10.0,5.0]},{\"type\":\"add_state\",\"target\":\"plates\",\"params\":[1.0,5.0,1.0]},"
                + "{\"type\":\"add_state\",\"target\":\"trim\",\"params\":[5.0]},"
                + "{\"type\":\"add_trait\",\"traits\":[\"hytic_insulation\",\"hytic_minor\",\"hytic_silence\"]}]}}");
    }

    static EntityPlayerMP wearer(double x) {
        EntityPlayerMP p = TestHost.player(x, 0);
        p.field_71071_by.field_70460_b.set(3, ConstructsRegistry.helmet.buildItem(Collections.nCopies(3, TinkerRegistry.getMaterial("t5a"))));
        return p;
    }

    static EntityBolt bolt(double x, double z, double vz) {
        EntityBolt b = new EntityBolt(TestHost.world());
        b.func_70107_b(x, 65, z);
        b.func_70016_h(0, 0, vz);
        return b;
    }

    @Test
    void insulationStopsFireMagicAndLightning() {
        EntityPlayerMP p = wearer(0);
        assertFalse(p.func_70097_a(new DamageSource("inFire").func_76361_j(), 5));
        assertFalse(p.func_70097_a(new DamageSource("magic").func_82726_p(), 5));
        assertFalse(p.func_70097_a(DamageSource.field_180137_b, 5));
        assertEquals(20, p.func_110143_aJ(), 1e-3);
        assertTrue(p.func_70097_a(new DamageSource("cactus"), 5));
        assertTrue(TestHost.player(50, 0).func_70097_a(new DamageSource("inFire").func_76361_j(), 5));
    }

    @Test
    void minorTurnsBackProjectilesHeadingAtTheWearer() {
        wearer(100);
        EntityBolt in = bolt(100, 3, -1), out = bolt(100, -3, -1);
        TestHost.world().func_72838_d(in);
        TestHost.world().func_72838_d(out);
        assertTrue(in.field_70179_y > 0 && in.getEntityData().func_74767_n("deflect"));
        assertEquals(-1, out.field_70179_y, 1e-9);
        TestHost.tick(1);
        assertFalse(in.field_70128_L);
    }

    @Test
    void silenceArmorSpeedsLaunchedProjectiles() {
        EntityPlayerMP p = wearer(200);
        EntityBolt b = bolt(200, 1, 1);
        b.launch(p);
        assertEquals(1.1, b.field_70179_y, 1e-9);
    }
}
