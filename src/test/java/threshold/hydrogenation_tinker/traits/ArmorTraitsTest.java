/*
 * Checks three armor traits on a helmet made from material t5a: insulation turning away fire,
 * magic and lightning damage, minor reversing projectiles aimed at the wearer, and silence
 * speeding up arrows the wearer shoots. load defines t5a with core, plates and trim stats plus the
 * three traits, and t5b with bow stats only, so the shortbow in shoot adds no effect of its own.
 * Each test works at its own x so that players and arrows from different tests stay apart.
 */
package threshold.hydrogenation_tinker.traits;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;

import c4.conarm.common.ConstructsRegistry;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.entity.EntityProjectileBase;
import slimeknights.tconstruct.tools.ranged.TinkerRangedWeapons;

import threshold.hydrogenation_tinker.TestHost;

class ArmorTraitsTest {
    @BeforeAll
    static void load() {
        // t5b has no add_trait step, so any change to an arrow's flight comes from the helmet
        // alone.
        TestHost.load(false, Collections.emptyList(), "armor.json", "{\"t5a\":{\"new_material\":true,\"steps\":["
                + "{\"type\":\"add_state\",\"target\":\"core\",\"params\":[10.0,5.0]},{\"type\":\"add_state\",\"target\":\"plates\",\"params\":[1.0,5.0,1.0]},"
                + "{\"type\":\"add_state\",\"target\":\"trim\",\"params\":[5.0]},"
                + "{\"type\":\"add_trait\",\"traits\":[\"hytic_insulation\",\"hytic_minor\",\"hytic_silence\"]}]},"
                + "\"t5b\":{\"new_material\":true,\"steps\":[{\"type\":\"add_state\",\"target\":\"bow\",\"params\":[1.0,1.0,2.0]}]}}");
    }

    static EntityPlayerMP wearer(double x) {
        EntityPlayerMP p = TestHost.player(x, 0);
        // Slot 3 of the armor list is the head slot; the helmet uses t5a for all three of its
        // components.
        p.field_71071_by.field_70460_b.set(3, ConstructsRegistry.helmet.buildItem(Collections.nCopies(3, TinkerRegistry.getMaterial("t5a"))));
        return p;
    }

    /** The arrow that p, turned to the yaw, shoots from a fully drawn shortbow. */
    static Entity shoot(EntityPlayerMP p, float yaw) {
        // The yaw is set before drawing so that the arrow leaves along this heading.
        p.field_70177_z = yaw;
        p.func_184611_a(EnumHand.MAIN_HAND, TinkerRangedWeapons.shortBow.buildItem(Collections.nCopies(3, TinkerRegistry.getMaterial("t5b"))));
        p.rightClick(EnumHand.MAIN_HAND);
        // Twenty ticks of drawing count as a full draw here; stopUsing releases the arrow.
        TestHost.tick(20);
        p.stopUsing();
        // The arrow is matched by its shooter so that arrows from other players are skipped; get
        // throws if none spawned.
        return TestHost.world().getLoadedEntities().stream().filter(e -> e instanceof EntityProjectileBase && ((EntityProjectileBase) e).field_70250_c == p).findFirst().get();
    }

    @Test
    void insulationStopsFireMagicAndLightning() {
        EntityPlayerMP p = wearer(0);
        // Each refused hit returns false, and the health check below shows that none of the three
        // did any damage.
        assertFalse(p.func_70097_a(new DamageSource("inFire").func_76361_j(), 5));
        assertFalse(p.func_70097_a(new DamageSource("magic").func_82726_p(), 5));
        assertFalse(p.func_70097_a(DamageSource.field_180137_b, 5));
        assertEquals(20, p.func_110143_aJ(), 1e-3);
        assertTrue(p.func_70097_a(new DamageSource("cactus"), 5));
        // A player at x = 50 wears no helmet, so the same fire hit lands, which shows the refusal
        // comes from the armor.
        assertTrue(TestHost.player(50, 0).func_70097_a(new DamageSource("inFire").func_76361_j(), 5));
    }

    @Test
    void minorTurnsBackProjectilesHeadingAtTheWearer() {
        wearer(100);
        // Both shooters face yaw 180, toward lower z. The one at z = 3 aims at the wearer at z =
        // 0, and the one at z = -3 aims away.
        Entity in = shoot(TestHost.player(100, 3), 180), out = shoot(TestHost.player(100, -3), 180);
        // The aimed arrow's z speed has turned positive, and the arrow carries the deflect flag.
        assertTrue(in.field_70179_y > 0 && in.getEntityData().func_74767_n("deflect"));
        // The arrow aimed away keeps its launch speed of -3 along z.
        assertEquals(-3, out.field_70179_y, 1e-9);
        TestHost.tick(1);
        assertFalse(in.field_70128_L);
    }

    @Test
    void silenceArmorSpeedsLaunchedProjectiles() {
        // Shot by the wearer at yaw 0, the launch speed of 3 becomes 3.3, one tenth faster.
        assertEquals(3.3, shoot(wearer(200), 0).field_70179_y, 1e-9);
    }
}
