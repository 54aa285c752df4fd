/*
 * Covers a second set of traits on energy swords and Tinkers bows built from t5 and its variants.
 * Every material shares the add_state steps in STATS, so t5f, t5c and t5pe differ from t5 only in
 * their add_trait step; t5pe gives its trait as an object with a status id, length and level. tool
 * builds any Tinkers item with every component made of one material, then applies the named
 * modifiers. holding places a player at x, equips the item and ticks 20 times. Each test uses its
 * own x, and entity searches filter by shooter or position.
 */
package threshold.hydrogenation_tinker.traits;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.entity.EntityProjectileBase;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.modifiers.TinkerGuiException;
import slimeknights.tconstruct.library.tinkering.TinkersItem;
import slimeknights.tconstruct.library.tools.ProjectileLauncherNBT;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.tools.common.entity.EntityBolt;
import slimeknights.tconstruct.tools.ranged.TinkerRangedWeapons;

import threshold.hydrogenation_tinker.Entity.EntityFlowerSeaRay;
import threshold.hydrogenation_tinker.Entity.EntityFlyingSword;
import threshold.hydrogenation_tinker.Entity.EntityRay;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.Hydrogenation_tinker.Potions;
import threshold.hydrogenation_tinker.Items.ItemEnergyTool;
import threshold.hydrogenation_tinker.SpyglassHandler;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.utils.ITraitFlexibleOnMaterial;

class TraitsSecondTest {
    /**
     * Every step from st ends with a comma, so mat can append the add_trait step directly after
     * STATS.
     */
    static final String STATS = st("hydrogenation_tinker:field", "1,2000,2.0,1.0,\"hytic_default_field\"") + st("head", "500,6.0,4.0,2")
            + st("handle", "1.0,50") + st("extra", "50") + st("bow", "1.0,1.0,2.0") + st("bowstring", "1.0");

    static String st(String target, String params) {
        return "{\"type\":\"add_state\",\"target\":\"" + target + "\",\"params\":[" + params + "]},";
    }

    static String mat(String name, String traits) {
        return "\"" + name + "\":{\"new_material\":true,\"steps\":[" + STATS + "{\"type\":\"add_trait\",\"traits\":[" + traits + "]}]}";
    }

    @BeforeAll
    static void load() {
        // The config sets the item and meta for the ether drop; the ether test counts name_tag
        // stacks with meta 2 to match it.
        TestHost.load(false, Collections.singletonList("TRAITS_CONFIG.Ether_nugget_id=minecraft:name_tag#2"), "t5.json", "{" + mat("t5", "")
                + "," + mat("t5f", "\"hytic_flower_sea\"") + "," + mat("t5c", "\"hytic_chocolate_milk\"") + ","
                + mat("t5pe", "{\"identifier\":\"hytic_potion_energy\",\"id\":\"minecraft:slowness\",\"length\":60,\"level\":2}") + "}");
    }

    static ItemStack tool(Item item, String material, String... traits) {
        TinkersItem t = (TinkersItem) item;
        // One copy of the material per required component, so the same call builds swords,
        // longbows and crossbows.
        ItemStack s = t.buildItem(Collections.nCopies(t.getRequiredComponents().size(), TinkerRegistry.getMaterial(material)));
        for (String id : traits) mod(id).apply(s);
        return s;
    }

    static IModifier mod(String id) {
        return TinkerRegistry.getModifier("hytic_" + id);
    }

    static ItemStack sword(String... traits) {
        return tool(Hydrogenation_tinker.Items.energy_stick, "t5", traits);
    }

    static EntityPlayerMP holding(double x, ItemStack s) {
        EntityPlayerMP p = TestHost.player(x, 0);
        p.func_184611_a(EnumHand.MAIN_HAND, s);
        TestHost.tick(20);
        return p;
    }

    static <T extends Entity> List<T> spawned(Class<T> c, Entity thrower) {
        // Matches the exact class, not subclasses, and skips dead entities. When a thrower is
        // given, each match is cast to EntityThrowable to compare its thrower, so that form only
        // suits throwable classes.
        return TestHost.world().getLoadedEntities().stream().filter(e -> e.getClass() == c && !e.field_70128_L
                && (thrower == null || ((EntityThrowable) e).field_70192_c == thrower)).map(c::cast).collect(Collectors.toList());
    }

    static int amp(Entity e, Potion p) {
        PotionEffect effect = ((net.minecraft.entity.EntityLivingBase) e).func_70660_b(p);
        // -1 stands for no effect, because an amplifier of 0 is already level one.
        return effect == null ? -1 : effect.func_76458_c();
    }

    /**
     * A bare living entity whose only drop is one arrow, so any other stack beside it comes from
     * the killer's traits.
     */
    public static class Dropper extends EntityLiving {
        public Dropper(World w) {
            super(w);
        }

        @Override
        protected void addDrops(List<EntityItem> drops) {
            drops.add(dropAt(new ItemStack(Items.field_151032_g)));
        }
    }

    /** Kills n mobs that drop an arrow, by the player; the number of dropped stacks of item:meta. */
    static long kills(EntityPlayerMP p, int n, Item item, int meta) {
        for (int i = 0; i < n; i++) {
            Dropper d = new Dropper(TestHost.world());
            // Each dropper spawns two blocks past the player in x, and the count below filters on
            // exactly that x.
            d.func_70107_b(p.field_70165_t + 2, 64, 0);
            TestHost.world().func_72838_d(d);
            // The damage is far above the dropper's health and is credited to the player, who
            // holds the traited tool.
            d.func_70097_a(DamageSource.func_76365_a(p), 1000);
        }
        // Counts every matching stack at that x, including ones from an earlier call at the same
        // x.
        return TestHost.world().getLoadedEntities().stream().filter(e -> e instanceof EntityItem && e.field_70165_t == p.field_70165_t + 2
                && ((EntityItem) e).func_92059_d().func_77973_b() == item && ((EntityItem) e).func_92059_d().func_77952_i() == meta).count();
    }

    @Test
    void farSeekStartsNoZoomOnTheServer() {
        EntityPlayerMP p = holding(0, tool(TinkerRangedWeapons.longBow, "t5", "far_seek"));
        p.rightClick(EnumHand.MAIN_HAND);
        TestHost.tick(3);
        // While the bow is in use it still carries far_seek, yet the static active hand stays null
        // on this side.
        assertTrue(Hydrogenation_tinker.Traits.farSeek.isToolWithTrait(p.func_184607_cu()));
        assertNull(SpyglassHandler.activeHand);
    }

    @Test
    void etherInfuseDropsTheConfiguredItemWithMeta() {
        EntityPlayerMP p = holding(100, sword("ether_infuse"));
        // At least one but fewer than 60 of 150 kills, that is under 40%, must drop the item. A
        // sword without the trait at x = 150 drops none.
        long got = kills(p, 150, Items.field_151057_cb, 2);
        assertTrue(got > 0 && got < 60, "drops " + got);
        assertEquals(0, kills(holding(150, sword()), 50, Items.field_151057_cb, 2));
    }

    @Test
    void enhancedBeheadingDropsHeads() {
        // Registers the head item with meta 7 as the dropper's head, so there is a head for the
        // trait to drop.
        TinkerRegistry.registerHeadDrop(Dropper.class, new ItemStack(Items.field_151144_bL, 1, 7));
        // At least 5 of 15 kills must drop a head; without the trait there are none.
        assertTrue(kills(holding(200, sword("enhanced_beheading")), 15, Items.field_151144_bL, 7) >= 5);
        assertEquals(0, kills(holding(250, sword()), 15, Items.field_151144_bL, 7));
    }

    /**
     * Spawns a bolt moving at v along z with the given bow as launcher, without the bow being
     * drawn.
     */
    static EntityBolt bolt(EntityPlayerMP p, ItemStack launcher, double v) {
        EntityBolt b = new EntityBolt(TestHost.world(), p, ItemStack.field_190927_a, launcher);
        b.func_70016_h(0, 0, v);
        TestHost.world().func_72838_d(b);
        return b;
    }

    @Test
    void relativeSpeedsProjectilesUpToTwenty() {
        ItemStack bow = tool(TinkerRangedWeapons.longBow, "t5", "relative");
        EntityPlayerMP p = holding(300, bow);
        p.rightClick(EnumHand.MAIN_HAND);
        TestHost.tick(40);
        p.stopUsing();
        Entity shot = TestHost.world().getLoadedEntities().stream().filter(e -> e instanceof EntityProjectileBase && ((EntityProjectileBase) e).field_70250_c == p).findFirst().get();
        EntityBolt fast = bolt(p, bow, 25);
        TestHost.tick(1);
        // After one tick, the drawn shot's speed of 5 has taken the 0.99 drag and a 5% boost,
        // about 5.1975. The bolt launched at 25, above 20, only takes the drag, giving 24.75.
        assertEquals(5 * 0.99 * 1.05, shot.field_70179_y, 1e-6);
        assertEquals(25 * 0.99, fast.field_70179_y, 1e-6);
    }

    @Test
    void silenceGivesResistanceWhileUsing() {
        EntityPlayerMP p = holding(350, tool(TinkerRangedWeapons.longBow, "t5", "silence"));
        // The holder has no resistance before drawing and amplifier 3 one tick after starting to
        // draw.
        assertEquals(-1, amp(p, MobEffects.field_76429_m));
        p.rightClick(EnumHand.MAIN_HAND);
        TestHost.tick(1);
        assertEquals(3, amp(p, MobEffects.field_76429_m));
    }

    @Test
    void flyingSwordFiresOnAttackWithCooldown() {
        EntityPlayerMP p = holding(400, sword("flying_sword"));
        EntityLiving m = TestHost.mob(405, 0);
        p.attackTargetEntity(m);
        assertEquals(1, spawned(EntityFlyingSword.class, p).size());
        // Expected cooldown at each step: 20 after the first shot, 15 after 5 ticks, still 15
        // after an attack made too early, 0 after 15 more ticks, and 20 after an attack that
        // fires.
        int[] cd = {20, 15, 15, 0, 20};
        for (int i = 0; i < 5; i++) {
            if (i == 1) TestHost.tick(5);
            if (i == 3) TestHost.tick(15);
            if (i == 2 || i == 4) p.attackTargetEntity(m);
            // The cooldown is the first int of an int array in the held stack's tag.
            assertEquals(cd[i], p.func_184614_ca().func_77978_p().func_74759_k(TraitFlyingSword.COOL_DOWN_KEY)[0], "step " + i);
        }
    }

    @Test
    void flyingSwordTakesItsTemplatesTag() {
        ItemStack s = sword("flying_sword");
        // Copies the default status, gives it a tag with attack 6 and stores it as the only entry
        // of the modifier's status list. The flying sword then spawns with attack 6.
        NBTTagCompound status = TraitFlyingSword.DEFAULT.func_74737_b(), tag = new NBTTagCompound();
        tag.func_74768_a("attack", 6);
        status.func_74782_a("tag", tag);
        NBTTagList list = new NBTTagList();
        list.func_74742_a(status);
        TinkerUtil.getModifierTag(s, "hytic_flying_sword").func_74782_a(ITraitFlexibleOnMaterial.TAG_STATUS_LIST, list);
        EntityPlayerMP p = holding(450, s);
        p.attackTargetEntity(TestHost.mob(455, 0));
        assertEquals(6, spawned(EntityFlyingSword.class, p).get(0).attack);
    }

    @Test
    void energyRestoreRepairsInModeTwoByLevel() {
        ItemStack one = sword("energy_restore"), forty = sword("energy_restore"), off = sword("energy_restore");
        // forty gets level 40. off keeps level one but is never switched to state 2.
        TinkerUtil.getModifierTag(forty, "hytic_energy_restore").func_74768_a("level", 40);
        for (ItemStack s : new ItemStack[]{one, forty, off}) {
            s.func_77964_b(100);
            // All three start at damage 100, and only one and forty are put into mode 2.
            if (s != off) ItemEnergyTool.setState(s, 2);
        }
        EntityPlayerMP p = holding(500, one);
        p.field_71071_by.field_70462_a.set(1, forty);
        p.field_71071_by.field_70462_a.set(2, off);
        TestHost.tick(1);
        // After one tick, forty, sitting in an inventory slot, has repaired 2.
        assertEquals(98, forty.func_77952_i());
        TestHost.tick(300);
        // Over 300 ticks the held level-one sword repairs somewhere between 1 and 39 points, while
        // off does not change.
        assertTrue(one.func_77952_i() < 100 && one.func_77952_i() > 60, "damage " + one.func_77952_i());
        assertEquals(100, off.func_77952_i());
    }

    @Test
    void heavyWeighsDownAroundTheTargetAndDigsRockFaster() {
        EntityPlayerMP p = holding(600, sword("heavy"));
        EntityLiving near = TestHost.mob(604, 0), far = TestHost.mob(607, 0);
        // Hits the mob at 602. The mob at 604, 2 blocks from the target, gets heavy at amplifier
        // 0; the one at 607, 5 blocks away, gets none; and the attacker is not affected.
        p.attackTargetEntity(TestHost.mob(602, 0));
        assertEquals(0, amp(near, Potions.HEAVY));
        assertEquals(-1, amp(far, Potions.HEAVY));
        assertEquals(-1, amp(p, Potions.HEAVY));
        BlockPos pos = new BlockPos(600, 63, 0);
        // The stone dig speed with the heavy sword must be twice that of a plain sword at the same
        // spot.
        float heavy = p.getDigSpeed(Blocks.field_150348_b.func_176223_P(), pos);
        p.func_184611_a(EnumHand.MAIN_HAND, sword());
        assertEquals(2 * p.getDigSpeed(Blocks.field_150348_b.func_176223_P(), pos), heavy, 1e-6);
    }

    @Test
    void fusionFiresARayFromAFullyDrawnLongbow() {
        ItemStack bow = tool(TinkerRangedWeapons.longBow, "t5", "fusion");
        EntityPlayerMP p = holding(700, bow);
        // Draws for 50 ticks and then 110 ticks; only one ray results. Its attack is twice the
        // bow's bonus damage.
        for (int ticks : new int[]{50, 110}) {
            p.rightClick(EnumHand.MAIN_HAND);
            TestHost.tick(ticks);
            p.stopUsing();
        }
        assertEquals(1, spawned(EntityRay.class, p).size());
        assertEquals(2 * new ProjectileLauncherNBT(TagUtil.getToolTag(bow)).bonusDamage, spawned(EntityRay.class, p).get(0).attack, 1e-6);
    }

    @Test
    void chocolateMilkSlowsDrawAndScalesCrossbowShots() {
        ProjectileLauncherNBT plain = new ProjectileLauncherNBT(TagUtil.getToolTag(tool(TinkerRangedWeapons.crossBow, "t5")));
        ItemStack bow = tool(TinkerRangedWeapons.crossBow, "t5", "chocolate_milk");
        // The trait is applied a second time, yet the stats below still match a single application
        // and match the t5c material: a quarter of the draw speed and four times the bonus damage.
        mod("chocolate_milk").apply(bow);
        for (ItemStack s : new ItemStack[]{bow, tool(TinkerRangedWeapons.crossBow, "t5c")}) {
            ProjectileLauncherNBT milk = new ProjectileLauncherNBT(TagUtil.getToolTag(s));
            assertEquals(plain.drawSpeed * 0.25f, milk.drawSpeed, 1e-6);
            assertEquals(plain.bonusDamage * 4f, milk.bonusDamage, 1e-6);
        }
        EntityPlayerMP p = holding(800, bow);
        p.rightClick(EnumHand.MAIN_HAND);
        TestHost.tick(10);
        p.stopUsing();
        // After a 10-tick draw the crossbow is loaded, and the trait records the 10 ticks in the
        // stack's tag.
        assertTrue(TinkerRangedWeapons.crossBow.isLoaded(bow));
        assertEquals(10, bow.func_77978_p().func_74762_e(TraitChocolateMilk.TAG));
        Supplier<List<Entity>> bolts = () -> TestHost.world().getLoadedEntities().stream().filter(e -> e instanceof EntityBolt && ((EntityBolt) e).field_70250_c == p).collect(Collectors.toList());
        assertTrue(bolts.get().isEmpty());
        // The second right click fires one bolt. Its power is the square of the draw progress, 10
        // over the draw time, and afterwards the recorded ticks are cleared and the bow is
        // unloaded.
        p.rightClick(EnumHand.MAIN_HAND);
        float progress = 10 / TinkerRangedWeapons.crossBow.getDrawTime(bow);
        assertEquals(1, bolts.get().size());
        assertEquals(progress * progress, ((EntityBolt) bolts.get().get(0)).tinkerProjectile.getPower(), 1e-6);
        assertFalse(bow.func_77978_p().func_74764_b(TraitChocolateMilk.TAG));
        assertFalse(TinkerRangedWeapons.crossBow.isLoaded(bow));
    }

    @Test
    void flowerSeaRaysOnHitAndActiveModeOnKey() {
        ItemStack bow = tool(TinkerRangedWeapons.crossBow, "t5f", "flower_sea");
        EntityPlayerMP p = holding(900, bow);
        EntityLiving m = TestHost.mob(902, 0);
        p.attackTargetEntity(m);
        p.attackTargetEntity(m);
        // Two attacks in a row yield one ray, because the first hit reset the attack cooldown.
        assertEquals(1, spawned(EntityFlowerSeaRay.class, p).size(), "the first hit reset the attack cooldown");
        TestHost.tick(20);
        assertFalse(p.func_70644_a(Potions.FLOWER_SEA_ACTIVE));
        // Sets the key flag directly in the player's entity data rather than sending a packet.
        p.getEntityData().func_74757_a("key0press", true);
        TestHost.tick(20);
        // About 20 ticks have passed, so the durations must be within 20 ticks of 300 and 600. The
        // player drops to 10 health and stays there over 20 more ticks.
        assertEquals(300, p.func_70660_b(Potions.FLOWER_SEA_ACTIVE).func_76459_b(), 20);
        assertEquals(600, p.func_70660_b(Potions.FLOWER_SEA_COOL_DOWN).func_76459_b(), 20);
        assertEquals(10, p.func_110143_aJ(), 1e-3);
        TestHost.tick(20);
        assertEquals(10, p.func_110143_aJ(), 1e-3);
    }

    @Test
    void potionEnergyAppliesConfiguredStatusOrWither() {
        ItemStack t = tool(Hydrogenation_tinker.Items.energy_stick, "t5pe");
        NBTTagCompound noLength = new NBTTagCompound();
        noLength.func_74778_a("id", "minecraft:speed");
        // Appends a second status entry that has an id but no length to t5pe's list; 10 is the
        // compound tag type.
        TinkerUtil.getModifierTag(t, "hytic_potion_energy").func_150295_c(ITraitFlexibleOnMaterial.TAG_STATUS_LIST, 10).func_74742_a(noLength);
        EntityPlayerMP pa = holding(1000, t), pb = holding(1050, sword("potion_energy"));
        EntityLiving a = TestHost.mob(1002, 0), b = TestHost.mob(1052, 0);
        pa.attackTargetEntity(a);
        pb.attackTargetEntity(b);
        // a gets the configured effect at amplifier 2 for 60 ticks and no wither. b's sword, which
        // has no configured status, gives wither at amplifier 1.
        assertEquals(2, amp(a, MobEffects.field_76421_d));
        assertEquals(60, a.func_70660_b(MobEffects.field_76421_d).func_76459_b());
        assertEquals(-1, amp(a, MobEffects.field_82731_v));
        assertEquals(1, amp(b, MobEffects.field_82731_v));
    }

    @Test
    void abilityNeedsItsTraitAndNoOtherActiveAbility() throws TinkerGuiException {
        IModifier flower = mod("flower_sea");
        ItemStack bare = tool(TinkerRangedWeapons.crossBow, "t5"), own = tool(TinkerRangedWeapons.crossBow, "t5f");
        // canApply throws for a crossbow whose material lacks flower_sea.
        assertThrows(TinkerGuiException.class, () -> flower.canApply(bare, bare));
        int free = TagUtil.getToolTag(own).func_74762_e("FreeModifiers");
        assertTrue(flower.canApply(own, own));
        flower.apply(own);
        assertTrue(Hydrogenation_tinker.Traits.flowerSea.isActive(own));
        // Applying to own, whose material carries the trait, marks the ability active and uses no
        // free modifier slot. A second canApply returns false.
        assertEquals(free, TagUtil.getToolTag(own).func_74762_e("FreeModifiers"));
        assertFalse(flower.canApply(own, own));
        // shock_area takes one slot, and with that ability present, flower_sea's check throws.
        ItemStack other = tool(TinkerRangedWeapons.crossBow, "t5f", "shock_area");
        assertEquals(free - 1, TagUtil.getToolTag(other).func_74762_e("FreeModifiers"));
        assertThrows(TinkerGuiException.class, () -> flower.canApply(other, other));
    }
}
