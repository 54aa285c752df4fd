/*
 * Applies potion effects stored with the tool's material to each target it hits, and lists their
 * names in the tooltip. Both paths read the stored compounds through
 * ITraitFlexibleOnMaterial.getAllStatus and turn them into effects with getItemEffect, so the hit
 * and the tooltip use the same list.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import threshold.hydrogenation_tinker.utils.ITraitFlexibleOnMaterial;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

/**
 * potion_energy
 */
public class TraitPotionEnergy extends TraitAutoRegister implements ITraitFlexibleOnMaterial {
    public TraitPotionEnergy() {
        super("potion_energy", 0xFF9999FF);
    }

    /**
     * One entry per compound, in order. Entries missing length or level, or naming an unknown
     * potion, are skipped. The fallback of a 100-tick, level 1 effect is added only when no entry
     * gives an effect.
     */
    public static List<PotionEffect> getItemEffect(List<NBTTagCompound> compounds) {
        List<PotionEffect> effects = new LinkedList<>();
        compounds.stream().map((nbtTagCompound) -> {
            String name = nbtTagCompound.func_74779_i("id");
            // The potion is looked up by the registry name in "id". "length" becomes the effect's
            // duration in ticks and "level" its amplifier.
            Potion potion = ForgeRegistries.POTIONS.getValue(new ResourceLocation(name));
            if (!nbtTagCompound.func_74764_b("length") || !nbtTagCompound.func_74764_b("level")) return null;
            if (potion != null)
                return new PotionEffect(potion, nbtTagCompound.func_74762_e("length"), nbtTagCompound.func_74762_e("level"));
            return null;
        }).filter(Objects::nonNull).forEach(effects::add);
        if (effects.isEmpty()) effects.add(new PotionEffect(MobEffects.field_82731_v, 100, 1));
        return effects;
    }


    @Override
    public void afterHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damageDealt, boolean wasCritical, boolean wasHit) {
        super.afterHit(tool, player, target, damageDealt, wasCritical, wasHit);
        // The list is rebuilt from the tool on every call, so changes to the stored statuses show
        // up on the next hit.
        for (PotionEffect effect : getItemEffect(ITraitFlexibleOnMaterial.getAllStatus(tool, this)))
            target.func_70690_d(effect);
    }

    @Override
    public String getTooltip(NBTTagCompound modifierTag, boolean detailed) {
        List<PotionEffect> effects = getItemEffect(ITraitFlexibleOnMaterial.getAllStatus(modifierTag));
        StringBuilder names = new StringBuilder();
        for (PotionEffect effect : effects) {
            names.append(I18n.func_135052_a(effect.func_188419_a().func_76393_a()));
            names.append(',');
        }
        // The loop leaves a trailing comma, which the substring cuts off. The fallback keeps the
        // list from being empty, so there is always at least one name and a comma to cut. Two
        // effects named A and B give Name(A,B).
        return getLocalizedName() + "(" + names.substring(0, names.length() - 1) + ")";
    }

}
