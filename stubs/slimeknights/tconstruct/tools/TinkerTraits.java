// Stand-in for Tinkers' Construct's TinkerTraits: the vanilla Tinkers traits the mod names, registered when the class loads.
package slimeknights.tconstruct.tools;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.traits.AbstractTrait;

public final class TinkerTraits {
    // Slows the target (Slowness, 2 s) on hit.
    public static final AbstractTrait freezing = new AbstractTrait("freezing", 0x6ab1ff) {
        @Override
        public void onHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, boolean isCritical) {
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40));
        }
    };
    // One more point of damage.
    public static final AbstractTrait sharp = new AbstractTrait("sharp", 0xffffff) {
        @Override
        public float damage(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, float newDamage, boolean isCritical) {
            return newDamage + 1f;
        }
    };
    // Poisons a target that was hit (Poison, 5 s).
    public static final AbstractTrait poisonous = new AbstractTrait("poisonous", 0x4a7b1a) {
        @Override
        public void afterHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damageDealt, boolean wasCritical, boolean wasHit) {
            if (wasHit && target.func_70089_S()) target.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100));
        }
    };
    // Hurts the attacker by 1 on each hit.
    public static final AbstractTrait prickly = new AbstractTrait("prickly", 0x8a6b3c) {
        @Override
        public void onHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, boolean isCritical) {
            player.func_70097_a(DamageSource.func_76358_a(target), 1f);
        }
    };
    // Magnetic, level 2 (item attraction is not simulated).
    public static final AbstractTrait magnetic2 = new AbstractTrait("magnetic2", 0xaaaaaa) {
    };

    static {
        for (AbstractTrait trait : new AbstractTrait[]{freezing, sharp, poisonous, prickly, magnetic2}) TinkerRegistry.addTrait(trait);
    }

    private TinkerTraits() {
    }
}
