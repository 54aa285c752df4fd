/*
 * Checks that an extra-trait modifier added through the tool station picks up both its part's stat
 * type and the material's settings. The host is reloaded with t_ark and with a t_box whose only
 * potion energy is speed. The modifier for t_box's potion energy is applied to a copy of an ark
 * sword. That copy goes in the output slot, with the unmodified sword as the input tool and a
 * t_box generator as the part.
 */
package threshold.hydrogenation_tinker.energy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.utils.TinkerUtil;

import threshold.hydrogenation_tinker.Hydrogenation_tinker.Traits;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.utils.ITraitFlexibleOnMaterial;

// Job 9: an extra-trait modifier added at the tool station gets its part's stat types and the material's settings.
class ExtraTraitShardTest {
    @Test
    void extraTraitFromStationTakesPartTypeAndSettings() {
        TestHost.load(false, Arrays.asList("AUTO_EXTRA_TRAIT_TRACKER=true"), "t3.json", "{" + EnergySwordTest.mat("t_ark", "ark_field", "") + ","
                + EnergySwordTest.mat("t_box", "container", ",{\"type\":\"add_trait\",\"traits\":[{\"identifier\":\"hytic_potion_energy\",\"id\":\"minecraft:speed\"}]}") + "}");
        // The id joins extratrait, the material, an underscore and the trait identifier.
        String id = "extratraitt_box_hytic_potion_energy";
        ItemStack before = TestHost.sword("t_ark"), out = before.func_77946_l();
        TinkerRegistry.getModifier(id).apply(out);
        ItemStack result = EnergySwordTest.station(TestHost.player(0, 0), out, before, EnergySwordTest.generator("t_box")).func_70301_a(0);
        NBTTagCompound tag = TinkerUtil.getModifierTag(result, id);
        assertEquals("hydrogenation_tinker:field", tag.func_150295_c("part_type", 8).func_150307_f(0));
        assertEquals("minecraft:speed", ITraitFlexibleOnMaterial.getAllStatus(result, Traits.potionEnergy).get(0).func_74779_i("id"));
    }
}
