/*
 * On each hit, picks one trait at random from a fixed list and, with a 10% chance, replays its
 * damage, onHit and afterHit against the target. The list is static, shared by all instances, and
 * filled on the first call to getWhiteList rather than when the class loads.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.tools.TinkerModifiers;
import slimeknights.tconstruct.tools.TinkerTraits;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

/**
 * rainbow
 * special traits 10%
 */

public class TraitRainbow extends TraitAutoRegister {
    public static final List<ITrait> WHITE_LIST = new ArrayList<>();

    public TraitRainbow() {
        super("rainbow", 0xFFAAAAFF);
    }

    public static List<ITrait> getWhiteList() {
        // Because the list is filled only while empty, the seven entries are added once; nothing
        // here clears the list.
        if (WHITE_LIST.isEmpty()) {
            WHITE_LIST.add(TinkerTraits.freezing);
            WHITE_LIST.add((ITrait) TinkerModifiers.modFiery);
            WHITE_LIST.add(TinkerTraits.sharp);
            WHITE_LIST.add(TinkerTraits.poisonous);
            WHITE_LIST.add(TinkerTraits.prickly);
            WHITE_LIST.add(TinkerTraits.magnetic2);
            WHITE_LIST.add(Hydrogenation_tinker.Traits.aetherWind);
        }
        return WHITE_LIST;
    }

    @Override
    public void afterHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damageDealt, boolean wasCritical, boolean wasHit) {
        super.afterHit(tool, player, target, damageDealt, wasCritical, wasHit);
        ITrait result = getWhiteList().get((int) (Math.random() * getWhiteList().size()));
        if (result == null) return;
        if (Math.random() < 0.1f) {
            // The chosen trait's damage receives a copy of the tool, and only its increase is
            // dealt. If it returns 7.5 for 6 dealt, the extra hit does 1.5.
            float damage_extra = result.damage(tool.func_77946_l(), player, target, damageDealt, damageDealt, wasCritical) - damageDealt;
            // field_70172_ad is zeroed before each follow-up step so that it can land right after
            // the main hit.
            target.field_70172_ad = 0;
            target.func_70097_a(DamageSource.func_76358_a(player), damage_extra);
            target.field_70172_ad = 0;
            result.onHit(tool, player, target, damageDealt, wasCritical);
            target.field_70172_ad = 0;
            result.afterHit(tool, player, target, damageDealt, wasCritical, wasHit);
        }
    }
}
