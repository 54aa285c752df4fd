/*
 * Spawns the mod's projectile and area entities straight into one shared server world and checks,
 * tick by tick, whom they hurt, where they move and when they die. load() starts the server with
 * hydrogenation_tinker:enhanced_sword in the bosses list and a black hole lifetime of 20 ticks,
 * values the black hole test depends on. Each test works in its own x range, so one test's
 * entities stay away from another's mobs. The last test round-trips every entity class through NBT
 * and spawn data.
 */
package threshold.hydrogenation_tinker.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import threshold.hydrogenation_tinker.Entity.*;
import threshold.hydrogenation_tinker.TestHost;

class EntitiesTest {
    static World w;

    @BeforeAll
    static void load() {
        // The bosses list is given as three separate lines: an opening bracket, the entry and a
        // closing bracket. The 20-tick lifetime is why the black holes are alive after 19 ticks
        // and gone after 20.
        TestHost.server("bosses=[", "hydrogenation_tinker:enhanced_sword", "]", "TRAITS_CONFIG.MAX_LIVING_TIME_BLACK_HOLE=20");
        w = TestHost.world();
    }

    /**
     * Returns the same entity it adds, so a test can spawn it and keep a typed reference in one
     * expression.
     */
    static <T extends Entity> T spawn(T e) {
        w.func_72838_d(e);
        return e;
    }

    static float hp(EntityLivingBase e) {
        return e.func_110143_aJ();
    }

    @Test
    void raysStrikeAndEnd() {
        EntityPlayerMP p = TestHost.player(0, 0);
        EntityLiving shielded = TestHost.mob(1.2, 0), a = TestHost.mob(-4, 10), b = TestHost.mob(3, 10), c = TestHost.mob(0, -30);
        // the thrower stands between the ray and the mob, crossed in the same tick
        EntityRay ray = spawn(new EntityRay(w, -10, 65, 0, 4, 0, 0, 3, p));
        EntityFlyingSword sword = spawn(new EntityFlyingSword(w, -10, 65, 10, 4, 0, 0, 3, p));
        // idle moves slowly at y 80 and z 20, away from every mob, so it tests expiry alone.
        EntityRay idle = spawn(new EntityRay(w, -10, 80, 20, 0.5, 0, 0, 3, p));
        spawn(new EntityFlyingArk(w, 2, 65, -30, 3, p));
        TestHost.tick(4);
        assertEquals(20, hp(p));
        assertEquals(17, hp(shielded));
        assertTrue(ray.field_70128_L);
        // a and b each lose 3 to the flying sword at z 10, which stays alive afterwards, while the
        // ray ended on its first victim.
        assertEquals(17, hp(a));
        assertEquals(17, hp(b));
        assertFalse(sword.field_70128_L);
        // The ark hits c for 4 by tick 4, not again through tick 11, and again on tick 12.
        assertEquals(16, hp(c));
        TestHost.tick(7);
        assertEquals(16, hp(c));
        TestHost.tick(1);
        assertEquals(12, hp(c));
        // After 4 + 7 + 1 + 87 = 99 ticks idle is still alive and has kept y 80, so it does not
        // fall; both it and the flying sword end on tick 100.
        TestHost.tick(87);
        assertFalse(idle.field_70128_L);
        assertEquals(80, idle.field_70163_u);
        TestHost.tick(1);
        assertTrue(idle.field_70128_L && sword.field_70128_L);
    }

    @Test
    void slashesStrikeOnceAndEnd() {
        EntityPlayerMP p = TestHost.player(100, 0), q = TestHost.player(300, 0), r = TestHost.player(400, 0), u = TestHost.player(350, 0);
        EntityLiving front = TestHost.mob(100, 2), back = TestHost.mob(100, -2), ignored = TestHost.mob(101.5, 2);
        EntityLiving east = TestHost.mob(203, 0), west = TestHost.mob(197, 0), iw = TestHost.mob(300, 2), wind = TestHost.mob(400, 2), withered = TestHost.mob(350, 2);
        EntitySlashNormal slash = spawn(new EntitySlashNormal(w, 100, 64.9, 0, 3, p));
        slash.addIgnores(Arrays.asList(ignored));
        // Both cosmos rays belong to p. east at x 203 loses 8 and west at x 197 loses 5, so only
        // the type 1 ray reaches both sides, and the remaining 3 on east comes from the type 0
        // ray.
        EntityCosmosRay half = spawn(new EntityCosmosRay(w, 200, 64.9, 0, 0, 0, 0, 3, p, 0));
        spawn(new EntityCosmosRay(w, 200, 64.9, 0, 0, 0, 0, 5, p, 1));
        // The slash made with false costs iw 2 by tick 9 and 2 more by tick 39. The one made with
        // true costs withered 4 at once and leaves it with the asserted effect.
        spawn(new EntitySlashInterweave(w, q, 4, false));
        spawn(new EntitySlashInterweave(w, u, 4, true));
        EntityWindSlash ws = spawn(new EntityWindSlash(w, 0, 0, 0, 3, r));
        // With delay 2 set, the yellow wind slash leaves wind untouched through tick 17 and takes
        // 0.5 from it on tick 18, by which point the slash is dead; its owner r is never hurt.
        ws.setDelay(2);
        ws.yellow = true;
        TestHost.tick(8);
        // Ticks 8 and 9 show the slash lands on tick 9: front at z 2 loses 3, while back at z -2,
        // the ignored mob and the owner p are untouched.
        assertEquals(20, hp(front));
        TestHost.tick(1);
        assertEquals(17, hp(front));
        assertEquals(20, hp(back));
        assertEquals(20, hp(ignored));
        assertEquals(20, hp(p));
        assertTrue(slash.field_70128_L && half.field_70128_L);
        assertEquals(12, hp(east));
        assertEquals(15, hp(west));
        assertEquals(18, hp(iw));
        assertEquals(16, hp(withered));
        assertTrue(withered.func_70644_a(MobEffects.field_82731_v));
        TestHost.tick(8);
        assertEquals(20, hp(wind));
        TestHost.tick(1);
        assertEquals(19.5F, hp(wind));
        assertTrue(ws.field_70128_L);
        assertEquals(20, hp(r));
        TestHost.tick(30);
        assertEquals(16, hp(iw));
    }

    @Test
    void blackHoleDamagesByItsRules() {
        EntityPlayerMP a = TestHost.player(500, 0), b = TestHost.player(504, 0);
        EntityLiving mob = TestHost.mob(502, 2);
        EntityEnhancedSword boss = spawn(new EntityEnhancedSword(w, 502, 64, -2, 0, a));
        // The block under the first hole and the stone under the safe hole show which blocks a
        // hole removes: after one tick (500,63,0) is air while both placed blocks remain.
        w.func_175656_a(new BlockPos(502, 62, 0), Blocks.field_150357_h.func_176223_P());
        w.func_175656_a(new BlockPos(600, 63, 0), Blocks.field_150348_b.func_176223_P());
        EntityBlackHole hole = spawn(new EntityBlackHole(w, 502, 64, 0, a, false));
        EntityBlackHole safe = spawn(new EntityBlackHole(w, 600, 64, 0, a, true));
        // After one tick the owner a is unhurt, b loses 4.5, the mob loses 5 and the boss sword is
        // down to 2.
        TestHost.tick(1);
        assertEquals(20, hp(a));
        assertEquals(15.5F, hp(b));
        assertEquals(15, hp(mob));
        assertEquals(2, hp(boss));
        assertEquals(-0.2, mob.field_70179_y, 1e-6);
        assertTrue(w.func_175623_d(new BlockPos(500, 63, 0)));
        assertFalse(w.func_175623_d(new BlockPos(502, 62, 0)));
        assertFalse(w.func_175623_d(new BlockPos(600, 63, 0)));
        // 1 + 18 = 19 ticks keep both holes alive; the twentieth tick ends them.
        TestHost.tick(18);
        assertFalse(hole.field_70128_L || safe.field_70128_L);
        TestHost.tick(1);
        assertTrue(hole.field_70128_L && safe.field_70128_L);
    }

    @Test
    void flyingMobsStrikeAndEnd() {
        EntityPlayerMP p = TestHost.player(700, 0), q = TestHost.player(800, 0), s = TestHost.player(850, 0);
        EntityLiving m = TestHost.mob(703, 0), n = TestHost.mob(803, 0), o = TestHost.mob(853, 2);
        EntityEnhancedSword dash = spawn(new EntityEnhancedSword(w, 850, 64, 0, 2, s, 1, 0, 0));
        // After one tick the marble block has dropped from y 66 to 65.5 and hit m for 3. q's
        // sword, moving one block a tick from x 800, is at 805 after five ticks and has hit n for
        // 2.
        EntityMarbleBlock marble = spawn(new EntityMarbleBlock(w, 703, 66, 0, 3, p));
        EntityEnhancedSword sword = spawn(new EntityEnhancedSword(w, 800, 64, 0, 2, q, 1, 0, 0));
        TestHost.tick(1);
        assertEquals(65.5, marble.field_70163_u);
        assertEquals(17, hp(m));
        TestHost.tick(4);
        assertEquals(18, hp(n));
        assertEquals(805, sword.field_70165_t, 1e-6);
        s.func_70095_a(true);
        TestHost.tick(1);
        // a sneaking owner strikes along the line for 8 times the damage and moves onto the sword
        assertTrue(dash.field_70128_L);
        assertEquals(855, s.field_70165_t, 1e-6);
        assertEquals(4, hp(o));
        // q's sword stays at x 805 from tick 5 to tick 45. The marble block ends on tick 61 and
        // the sword on tick 65, and q is never hurt.
        TestHost.tick(39);
        assertEquals(805, sword.field_70165_t, 1e-6);
        TestHost.tick(15);
        assertFalse(marble.field_70128_L);
        TestHost.tick(1);
        assertTrue(marble.field_70128_L);
        assertEquals(20, hp(q));
        TestHost.tick(3);
        assertFalse(sword.field_70128_L);
        TestHost.tick(1);
        assertTrue(sword.field_70128_L);
    }

    @Test
    void stateSurvivesNbtAndSpawnData() throws Exception {
        EntityPlayerMP p = TestHost.player(900, 0);
        p.field_70177_z = 30;
        EntityLiving m = TestHost.mob(902, 0);
        EntitySlashNormal normal = new EntitySlashNormal(w, 1, 2, 3, 4, p);
        normal.setColor(0xff8000);
        normal.setTool(new ItemStack(Items.field_151032_g));
        EntityWindSlash wind = new EntityWindSlash(w, 1, 2, 3, 4, p);
        wind.yellow = true;
        wind.horizontal_angle = 9;
        wind.vertical_angle = 7;
        EntityCosmosRay cosmos = new EntityCosmosRay(w, 1, 2, 3, .1, .2, .3, 4, p, 1);
        cosmos.start_angle = 33;
        cosmos.range = 5;
        cosmos.addIgnores(Arrays.asList(m));
        List<Entity> all = Arrays.asList(normal, wind, cosmos,
                new EntityRay(w, 1, 2, 3, .1, .2, .3, 4, p, true),
                new EntityEnvironmentalRay(w, 1, 2, 3, .1, .2, .3, 4, p, 0.5F),
                new EntityFlyingSword(w, 1, 2, 3, .1, .2, .3, 4, p),
                new EntityFlyingArk(w, 1, 2, 3, 4, p).shoot(.1, .2, .3),
                new EntityFlowerSeaRay(w, 1, 2, 3, 4, p, 30, 3),
                new EntitySlashInterweave(w, p, 4, true),
                new EntitySlashInterweave(w, p, m, 4),
                new EntityBlackHole(w, 1, 2, 3, p, true),
                new EntityEnhancedSword(w, 1, 2, 3, 4, p, .1, .2, .3),
                new EntityMarbleBlock(w, 1, 2, 3, 4, p));
        for (Entity e : all) {
            // A living_time of 7, away from the default, makes the comparison prove the field is
            // saved and read back.
            if (e instanceof EntityDamageTaker) ((EntityDamageTaker) e).living_time = 7;
            NBTTagCompound tag = e.func_189511_e(new NBTTagCompound());
            // Every listed class needs a public constructor taking only World; the copy's written
            // tag must equal the original's.
            Entity copy = e.getClass().getConstructor(World.class).newInstance(w);
            copy.func_70020_e(tag);
            NBTTagCompound back = copy.func_189511_e(new NBTTagCompound());
            // EntitySlashInterweave reads a missing target as entity id 0
            if (!tag.func_74764_b("target")) back.func_82580_o("target");
            assertEquals(tag, back, e.toString());
            if (!(e instanceof IEntityAdditionalSpawnData)) continue;
            ByteBuf sent = Unpooled.buffer(), again = Unpooled.buffer();
            ((IEntityAdditionalSpawnData) e).writeSpawnData(sent);
            IEntityAdditionalSpawnData got = (IEntityAdditionalSpawnData) e.getClass().getConstructor(World.class).newInstance(w);
            // Reading from a copy leaves sent's reader index in place, so sent still holds all its
            // bytes for the equality check against again.
            got.readSpawnData(sent.copy());
            got.writeSpawnData(again);
            assertEquals(sent, again, e.toString());
        }
        EntityRay cut = new EntityRay(w);
        // A buffer holding only the attack float fills attack and leaves living_time at 100, the
        // same lifetime after which the rays in the first test end.
        cut.readSpawnData(Unpooled.buffer().writeFloat(6));
        assertEquals(6, cut.attack);
        assertEquals(100, cut.living_time);
    }
}
