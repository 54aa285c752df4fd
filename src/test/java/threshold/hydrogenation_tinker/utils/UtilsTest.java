/*
 * Checks Utils' angle helpers, trait-level lookups, hex parsing, Json's JSON/NBT/item conversions
 * and tinkerAttack. All tests share one TestHost server that is started before any test runs. The
 * trait and attack tests build a player, a sword and a mob through TestHost, then read back
 * levels, health, effects and world entities.
 */
package threshold.hydrogenation_tinker.utils;

import static org.junit.jupiter.api.Assertions.*;
import static threshold.hydrogenation_tinker.utils.Utils.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;

import threshold.hydrogenation_tinker.Hydrogenation_tinker.Items;
import threshold.hydrogenation_tinker.Hydrogenation_tinker.Potions;
import threshold.hydrogenation_tinker.Hydrogenation_tinker.Traits;
import threshold.hydrogenation_tinker.Entity.EntitySlashNormal;
import threshold.hydrogenation_tinker.TestHost;

class UtilsTest {
    @BeforeAll
    static void load() {
        TestHost.server("test=true");
    }

    @Test
    void headingsAndArcs() {
        // The expected headings fit atan2 of the second argument over the first, in degrees: (0,
        // 1) gives 90 and (-1, -1) gives -135.
        assertEquals(90, CalculateFacing(0, 1), 1e-9);
        assertEquals(-135, CalculateFacing(-1, -1), 1e-9);
        // The expected values wrap by whole turns: 190 - 360 = -170 and -550 + 720 = 170, while
        // the positive form maps -10 to 350 and 720 to 0.
        assertEquals(-170, handleAngle(190), 1e-9);
        assertEquals(170, handleAngle(-550), 1e-9);
        assertEquals(350, handlePositiveAngle(-10), 1e-9);
        assertEquals(0, handlePositiveAngle(720), 1e-9);
        // The cases fit an arc that starts at the second angle and spans the third, going
        // backwards when the span is negative: 350..20 holds 10 but not 330, -340 reads as 20
        // inside 10..30, and 330..10 holds 340 but not 20.
        assertTrue(isInRange(10, 350, 30));
        assertFalse(isInRange(330, 350, 30));
        assertTrue(isInRange(-340, 10, 20));
        assertTrue(isInRange(340, 10, -40));
        assertFalse(isInRange(20, 10, -40));
    }

    @Test
    void traitLevels() {
        EntityPlayerMP p = TestHost.player(0, 0);
        ItemStack sword = TestHost.sword("hytic_test");
        TinkerUtil.getModifierTag(sword, Traits.heavy.identifier).func_74768_a("level", 3);
        assertEquals(3, getLevel(sword, Traits.heavy));
        assertEquals(0, getLevel(ItemStack.field_190927_a, Traits.heavy));
        assertEquals(0, getLevel(new ItemStack(Items.generator), Traits.heavy));
        // The same level-3 sword goes in both hands and in slot 2 of field_70460_b, so
        // getTotalLevel must sum three copies (9) and getTotalArmorLevel only the last one (3).
        p.func_184611_a(EnumHand.MAIN_HAND, sword);
        p.func_184611_a(EnumHand.OFF_HAND, sword.func_77946_l());
        p.field_71071_by.field_70460_b.set(2, sword.func_77946_l());
        assertEquals(9, getTotalLevel(p, Traits.heavy));
        assertEquals(3, getTotalArmorLevel(p, Traits.heavy));
    }

    @Test
    void hexColours() {
        assertEquals(0xff8800, ParseHex("0xff8800"));
        assertEquals(0xff8800, ParseHex("ff8800"));
        // 0xffaaaaff is a negative int literal in Java, so an eight-digit value with the top bit
        // set must come back wrapped into the sign bit, not rejected.
        assertEquals(0xffaaaaff, ParseHex("ffaaaaff"));
    }

    @Test
    void json() {
        // NBT ids 1 and 6 are byte and double: a JSON boolean becomes a byte and any number, even
        // 3, becomes a double that func_74762_e still reads as 3; the list [1, 2.5] also holds
        // doubles.
        NBTTagCompound t = Json.translateJson(new JsonParser().parse("{s:'a',b:true,i:3,o:{l:[1,2.5]}}").getAsJsonObject());
        assertEquals("a", t.func_74779_i("s"));
        assertEquals(1, t.func_74781_a("b").func_74732_a());
        assertTrue(t.func_74767_n("b"));
        assertEquals(6, t.func_74781_a("i").func_74732_a());
        assertEquals(3, t.func_74762_e("i"));
        assertEquals(2.5, t.func_74775_l("o").func_150295_c("l", 6).func_150309_d(1));
        // A stack of 3 with damage 2 must survive the JSON round trip, and an unknown id makes
        // formItem give null.
        ItemStack stack = new ItemStack(Items.generator, 3, 2);
        JsonObject item = Json.itemToJson(stack);
        assertTrue(ItemStack.func_77989_b(stack, Json.formItem(item)));
        item.addProperty("id", "minecraft:none");
        assertNull(Json.formItem(item));
    }

    @Test
    void tinkerHit() {
        EntityPlayerMP p = TestHost.player(20, 0);
        ItemStack sword = TestHost.sword("hytic_test");
        sword.func_77978_p().func_74775_l("Stats").func_74768_a("Durability", 1000);
        // rainbow's random extra hit would make the damage below vary
        NBTTagList traits = TagUtil.getTraitsTagList(sword);
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = traits.func_74745_c() - 1; i >= 0; i--)
            if (traits.func_150307_f(i).equals(Traits.rainbow.getIdentifier())) traits.func_74744_a(i);
        p.func_184611_a(EnumHand.MAIN_HAND, sword);
        EntityLiving mob = TestHost.mob(21, 0);
        TestHost.tick(20);
        float health = mob.func_110143_aJ();
        tinkerAttack(mob, p, 0.5f);
        float first = health - mob.func_110143_aJ();
        tinkerAttack(mob, p, 0.5f);
        // polarization adds 8 to a fresh tool's hit; the second hit ignores hurt-resistance time
        assertEquals(8.5f, first, 1e-4);
        // The second drop is measured from the health left after the first hit, so equal drops
        // mean both hits dealt 8.5.
        assertEquals(first, health - first - mob.func_110143_aJ(), 1e-4);
        assertTrue(mob.func_70644_a(Potions.HEAVY) && mob.func_70644_a(MobEffects.field_82731_v));
        assertFalse(TestHost.world().func_175644_a(EntitySlashNormal.class, s -> s.field_70192_c == p).isEmpty());
    }
}
