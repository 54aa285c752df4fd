/*
 * Tests traits that light the holder's surroundings, repair the tool from inventory energy or
 * food, and keep a slime shield on the tool. load defines only t_null and turns joking on, so
 * every tool is the plain sword from TraitsKit.tool with the named modifiers applied. Each test
 * gets a new player at the origin, and clear ends all entities afterwards.
 */
package threshold.hydrogenation_tinker.traits;

import static org.junit.jupiter.api.Assertions.*;
import static threshold.hydrogenation_tinker.traits.TraitsKit.tool;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.TestHost;

/** Traits that tend the wearer or the tool (joking on). */
class TraitsUtilityTest {
    EntityPlayerMP p = TestHost.player(0, 0);

    @BeforeAll
    static void load() {
        TestHost.load(false, Arrays.asList("joking=true"), "t.json", TraitsKit.materials((String) null));
    }

    @AfterEach
    void clear() {
        TraitsKit.clear();
    }

    ItemStack hold(String... modifiers) {
        ItemStack s = tool(modifiers);
        p.func_184611_a(EnumHand.MAIN_HAND, s);
        return s;
    }

    boolean light(int y) {
        // Reads the block at x 0, z 0 in the given layer.
        return TestHost.world().func_180495_p(new BlockPos(0, y, 0)).func_177230_c() == Hydrogenation_tinker.Blocks.blockShinning;
    }

    @Test
    void shinningLightsFeetAndHeadUntil20TicksAfter() {
        hold("shinning");
        TestHost.tick(1);
        // One tick after equipping, the blocks at y 64 and 65 are lit. After unequipping, they
        // remain for 19 more ticks and are gone on the 20th.
        assertTrue(light(64) && light(65));
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.tick(18);
        assertTrue(light(64) && light(65));
        TestHost.tick(1);
        assertFalse(light(64) || light(65));
    }

    /**
     * A test item that acts as its own energy capability. It only gives energy, and its maximum
     * always equals what is left.
     */
    static class Battery extends Item implements ICapabilityProvider, IEnergyStorage {
        int fe;

        Battery(int fe) {
            this.fe = fe;
        }

        public ICapabilityProvider initCapabilities(ItemStack s, @Nullable NBTTagCompound n) {
            return this;
        }

        public boolean hasCapability(Capability<?> c, @Nullable EnumFacing f) {
            return c == CapabilityEnergy.ENERGY;
        }

        @SuppressWarnings("unchecked")
        public <T> T getCapability(Capability<T> c, @Nullable EnumFacing f) {
            return c == CapabilityEnergy.ENERGY ? (T) this : null;
        }

        public int extractEnergy(int max, boolean simulate) {
            int e = Math.min(max, fe);
            // A simulated extract leaves fe unchanged.
            if (!simulate) fe -= e;
            return e;
        }

        public int receiveEnergy(int max, boolean simulate) {
            return 0;
        }

        public int getEnergyStored() {
            return fe;
        }

        public int getMaxEnergyStored() {
            return fe;
        }

        public boolean canExtract() {
            return true;
        }

        public boolean canReceive() {
            return false;
        }
    }

    @Test
    void energyTransferRepairsFromInventoryEnergyIn5FeSteps() {
        ItemStack s = hold("energy_transfer");
        // Damage 12 at 5 FE per point needs 60 FE. a gives 10 in two whole steps and keeps 3, and
        // b gives the remaining 50.
        s.func_77964_b(12);
        Battery a = new Battery(13), b = new Battery(100);
        p.field_71071_by.field_70462_a.set(1, new ItemStack(a));
        p.field_71071_by.field_70462_a.set(2, new ItemStack(b));
        TestHost.tick(1);
        assertEquals(0, s.func_77952_i());
        assertEquals(3, a.fe);
        assertEquals(50, b.fe);
    }

    int tickUntilChanged(ItemStack s) {
        // Ticks up to 400 times, stopping once the damage moves away from 100.
        for (int i = 0; i < 400 && s.func_77952_i() == 100; i++) TestHost.tick(1);
        return s.func_77952_i();
    }

    @Test
    void foodieEatsFoodOrTheHolderWhenJoking() {
        ItemStack s = hold("foodie"), food = new ItemStack(new ItemFood(3, false), 10);
        p.field_71071_by.field_70462_a.set(1, food);
        s.func_77964_b(100);
        // Eating one food item repairs 6, from 100 to 94. With no food and joking on, the holder
        // instead loses 4 health and the tool repairs 8.
        assertEquals(94, tickUntilChanged(s));
        assertEquals(9, food.func_190916_E());
        p.field_71071_by.field_70462_a.set(1, ItemStack.field_190927_a);
        s.func_77964_b(100);
        float health = p.func_110143_aJ();
        assertEquals(92, tickUntilChanged(s));
        assertEquals(health - 4, p.func_110143_aJ());
    }

    @Test
    void overSlimeShieldTakesToolDamageUpTo100PerLevel() {
        // Two over_slime levels cap the shield at 200, and five apply_slime fill it.
        ItemStack s = hold("over_slime", "over_slime", "apply_slime", "apply_slime", "apply_slime", "apply_slime", "apply_slime");
        TestHost.tick(1);
        assertEquals(200, TraitOverSlime.getShield(s));
        // 150 damage comes out of the shield, leaving 50. The next 100 uses up those 50, and the
        // other 50 reach the tool.
        ToolHelper.damageTool(s, 150, p);
        assertEquals(50, TraitOverSlime.getShield(s));
        ToolHelper.damageTool(s, 100, p);
        assertEquals(50, s.func_77952_i());
        assertEquals(0, TraitOverSlime.getShield(s));
    }

    @Test
    void applySlimeTurnsIntoShieldOnceAndLeavesTheTool() throws Exception {
        // One apply_slime turns into 50 shield within two ticks and is then removed both as a
        // trait and as a modifier.
        ItemStack s = hold("over_slime", "apply_slime");
        TestHost.tick(2);
        assertEquals(50, TraitOverSlime.getShield(s));
        assertFalse(TinkerUtil.hasTrait(TagUtil.getTagSafe(s), "hytic_apply_slime"));
        assertFalse(TinkerUtil.hasModifier(TagUtil.getTagSafe(s), "hytic_apply_slime"));
        ToolHelper.damageTool(s, 20, p);
        IModifier m = TinkerRegistry.getModifier("hytic_apply_slime");
        // On a copy, two applies still allow a third; once the third is applied, canApply refuses.
        ItemStack next = s.func_77946_l();
        m.apply(next);
        m.apply(next);
        assertTrue(m.canApply(next, s));
        m.apply(next);
        assertFalse(m.canApply(next, s));
    }
}
