/*
 * Exercises traits set off by hits, swings, clicks and a key packet. Each trait sits on a tool
 * from TraitsKit.tool held by player p at the origin, with a mob two blocks away as the target.
 * load defines t_null, t_precise_modify, t_sharpen and t_horizon and sets the shock area cost to
 * 3. After each test, clear ends every entity so that counts of slashes or black holes start from
 * zero.
 */
package threshold.hydrogenation_tinker.traits;

import static org.junit.jupiter.api.Assertions.*;
import static threshold.hydrogenation_tinker.traits.TraitsKit.count;
import static threshold.hydrogenation_tinker.traits.TraitsKit.tool;

import java.util.Arrays;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.entity.EntityProjectileBase;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.tools.ToolNBT;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.ToolBuilder;
import slimeknights.tconstruct.library.utils.ToolHelper;
import slimeknights.tconstruct.tools.ranged.TinkerRangedWeapons;
import threshold.hydrogenation_tinker.Entity.EntityBlackHole;
import threshold.hydrogenation_tinker.Entity.EntitySlashNormal;
import threshold.hydrogenation_tinker.Entity.EntityWindSlash;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.network.PacketKeyChange;

/** Traits that act on hits and swings (shock cost 3). */
class TraitsCombatTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own player and mob.
     */
    EntityPlayerMP p = TestHost.player(0, 0);
    EntityLiving mob = TestHost.mob(2, 0);

    @BeforeAll
    static void load() {
        TestHost.load(false, Arrays.asList("TRAITS_CONFIG.Shock_Area_Cost=3"),
                "t.json", TraitsKit.materials(null, "precise_modify", "sharpen", "horizon"));
    }

    @AfterEach
    void clear() {
        TraitsKit.clear();
    }

    ItemStack hold(ItemStack s) {
        p.func_184611_a(EnumHand.MAIN_HAND, s);
        return s;
    }

    /**
     * The mob is reset to 20 health first, so the returned value is the damage from this one
     * attack alone.
     */
    float hit() {
        mob.func_70606_j(20);
        p.attackTargetEntity(mob);
        return 20 - mob.func_110143_aJ();
    }

    static ToolNBT stats(ItemStack s) {
        return TagUtil.getToolStats(s);
    }

    /**
     * Rebuilds the tag in place. Tests use this to check that a trait's stat bonus is not applied
     * a second time on rebuild.
     */
    static ItemStack rebuilt(ItemStack s) {
        ToolBuilder.rebuildTool(TagUtil.getTagSafe(s), Hydrogenation_tinker.Items.energy_stick);
        return s;
    }

    @Test
    void polarizationHitsHarderAboveHalfDurabilityAndSpeedsUpBelow() {
        ItemStack s = hold(tool("polarization"));
        // A fresh tool deals 10 damage.
        assertEquals(10, hit());
        // At damage 750, one tick adds a speed modifier of 4, and the hit drops from 10 to 2.
        s.func_77964_b(750);
        TestHost.tick(1);
        AttributeModifier m = p.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111127_a(TraitPolarization.SPEED_MODIFIER_ID);
        assertEquals(4, m.func_111164_d());
        assertEquals(2, hit());
        // Emptying the hand and ticking removes the modifier, so it only exists while the tool is
        // held.
        hold(ItemStack.field_190927_a);
        TestHost.tick(1);
        assertNull(p.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111127_a(TraitPolarization.SPEED_MODIFIER_ID));
    }

    @Test
    void connectionLinksUpTo5MobsOnSneakClick() {
        hold(tool("connection"));
        // A click without sneaking links nothing.
        p.interactWith(mob, EnumHand.MAIN_HAND);
        assertFalse(mob.func_70644_a(Hydrogenation_tinker.Potions.GAIA_LINK));
        p.func_70095_a(true);
        // Five sneak clicks each link the current mob, and a new mob then spawns one block farther
        // out. The sixth click below is over the limit and links nothing.
        for (int i = 0; i < 5; i++) {
            p.interactWith(mob, EnumHand.MAIN_HAND);
            mob = TestHost.mob(3 + i, 0);
        }
        p.interactWith(mob, EnumHand.MAIN_HAND);
        assertFalse(mob.func_70644_a(Hydrogenation_tinker.Potions.GAIA_LINK));
        assertEquals(5, TraitConnection.getBounds(TestHost.world(), p).size());
    }

    @Test
    void windSlashSwingsThirtySlashesOnlyWhenCharged() {
        ItemStack s = hold(tool("wind_slash"));
        // attackEntity returns true, but the hit spawns no slash, and an empty click before the
        // tool is charged spawns none either.
        assertTrue(ToolHelper.attackEntity(s, Hydrogenation_tinker.Items.energy_stick, mob, p), "a mob's hit does not swing");
        p.leftClickEmpty();
        assertEquals(0, count(EntityWindSlash.class));
        // After 20 ticks of charging, one empty click spawns 30 slashes, 20 of them yellow.
        TestHost.tick(20);
        p.leftClickEmpty();
        assertEquals(30, count(EntityWindSlash.class));
        assertEquals(20, TestHost.world().getLoadedEntities().stream().filter(e -> e instanceof EntityWindSlash && ((EntityWindSlash) e).yellow).count());
    }

    @Test
    void slashFollowsAChargedHitWithTheHoldersAttack() {
        ItemStack s = hold(tool("slash"));
        // The uncharged first hit spawns nothing. After 20 ticks, the next hit spawns a slash
        // whose attack is the tool's actual attack plus 1.
        hit();
        assertEquals(0, count(EntitySlashNormal.class));
        TestHost.tick(20);
        hit();
        EntitySlashNormal slash = (EntitySlashNormal) TestHost.world().getLoadedEntities().stream().filter(EntitySlashNormal.class::isInstance).findFirst().get();
        assertEquals(1 + ToolHelper.getActualAttack(s), slash.attack, 1e-4);
    }

    @Test
    void preciseModifySpeedsAttacksOnceAndDeniesCriticals() {
        // t_null is the same sword without the trait and supplies the base multiplier.
        float base = stats(TestHost.sword("t_null")).attackSpeedMultiplier;
        ItemStack s = hold(TestHost.sword("t_precise_modify"));
        assertEquals(base * 1.36f, stats(s).attackSpeedMultiplier, 1e-4);
        // The multiplier stays at 1.36 times the base after a rebuild, so the bonus does not
        // stack. The player's attack speed attribute carries the same value.
        assertEquals(base * 1.36f, stats(rebuilt(s)).attackSpeedMultiplier, 1e-4);
        assertEquals(base * 1.36f, p.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e(), 1e-4);
        // A critical-hit event at 1.5 posted for the holder is denied, and its modifier drops to
        // 1.
        CriticalHitEvent e = new CriticalHitEvent(p, mob, 1.5f, true);
        MinecraftForge.EVENT_BUS.post(e);
        assertEquals(Event.Result.DENY, e.getResult());
        assertEquals(1, e.getDamageModifier());
    }

    @Test
    void rainbowSometimesHitsWithAnotherTrait() {
        hold(tool("rainbow"));
        // 500 hits give the random roll many chances to add one of the two checked effects.
        for (int i = 0; i < 500; i++) hit();
        assertTrue(mob.func_70644_a(MobEffects.field_76421_d) || mob.func_70644_a(MobEffects.field_76436_u));
    }

    @Test
    void sharpenAddsAttackAndSpeedPerLevelOnce() {
        // one has sharpen on its material's head, and two has the modifier applied twice. Both are
        // rebuilt to show the bonus is added once per level: +1 attack and +0.2 speed per level.
        ToolNBT base = stats(TestHost.sword("t_null")), one = stats(rebuilt(TestHost.sword("t_sharpen")));
        ToolNBT two = stats(rebuilt(tool("sharpen", "sharpen")));
        assertEquals(base.attack + 1, one.attack);
        assertEquals(base.speed + 0.2f, one.speed, 1e-4);
        assertEquals(base.attack + 2, two.attack);
    }

    @Test
    void horizonCutsDurabilityHomesAndLeavesABlackHole() {
        // Built as a sword, t_horizon ends with durability 100.
        assertEquals(100, stats(TestHost.sword("t_horizon")).durability);
        Material m = TinkerRegistry.getMaterial("t_horizon");
        hold(TinkerRangedWeapons.shortBow.buildItem(Arrays.asList(m, m, m)));
        mob.func_70107_b(6, 64, 3);
        p.rightClick(EnumHand.MAIN_HAND);
        TestHost.tick(20);
        p.stopUsing();
        Entity bolt = TestHost.world().getLoadedEntities().stream().filter(EntityProjectileBase.class::isInstance).findFirst().get();
        // Ticks at most 100 times until the bolt dies. The bolt must end dead after hurting the
        // mob, and exactly one black hole must remain.
        for (int i = 0; i < 100 && !bolt.field_70128_L; i++) TestHost.tick(1);
        assertTrue(bolt.field_70128_L && mob.func_110143_aJ() < 20);
        assertEquals(1, count(EntityBlackHole.class));
    }

    @Test
    void shockAreaStrikesWithin10OnKeyThenCoolsDown() {
        ItemStack s = hold(tool("shock_area"));
        EntityLiving far = TestHost.mob(8, 8);
        // The key packet with index 0 and pressed set to true triggers the strike on the next
        // tick.
        Hydrogenation_tinker.network.sendToServer(new PacketKeyChange(0, true));
        TestHost.tick(1);
        // The mob 2 blocks away loses 3 health. The one at (8, 8), about 11.3 blocks off and so
        // beyond 10, is untouched. The tool takes 3 damage, the configured cost.
        assertEquals(17, mob.func_110143_aJ());
        assertEquals(20, far.func_110143_aJ());
        assertEquals(3, s.func_77952_i());
        // Thirty more ticks add no further damage to the tool.
        TestHost.tick(30);
        assertEquals(3, s.func_77952_i());
    }
}
