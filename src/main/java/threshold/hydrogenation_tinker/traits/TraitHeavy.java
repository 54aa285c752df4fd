/*
 * Each server-side hit applies the mod's HEAVY potion for 100 ticks to living entities around the
 * target. The trait also doubles mining speed on blocks of one material. Both hooks run the parent
 * implementation, so results from the rest of the chain are kept.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.event.entity.player.PlayerEvent;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitHeavy extends TraitAutoRegister {
    public TraitHeavy() {
        super("heavy", 0x000000);
    }

    @Override
    public float damage(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, float newDamage, boolean isCritical) {
        // On the client, only the base damage is passed on and no
        // area effect runs.
        if (target.func_130014_f_().field_72995_K)
            return super.damage(tool, player, target, damage, newDamage, isCritical);
        // The box reaches 3 blocks each way, and the filter keeps only entities under 3 blocks
        // from the target, so the box corners are left out. The attacker is excluded, but the
        // target itself, at distance 0, is included.
        List<EntityLivingBase> nearby = target.func_130014_f_().func_175647_a(EntityLivingBase.class, new AxisAlignedBB(target.field_70165_t - 3, target.field_70163_u - 3, target.field_70161_v - 3, target.field_70165_t + 3, target.field_70163_u + 3, target.field_70161_v + 3), (entity) -> {
            if (entity != null && entity != player) return entity.func_70032_d(target) < 3;
            else return false;
        });
        for (EntityLivingBase entity : nearby) {
            entity.func_70690_d(new PotionEffect(Hydrogenation_tinker.Potions.HEAVY, 100));
        }
        return super.damage(tool, player, target, damage, newDamage, isCritical);
    }

    @Override
    public void miningSpeed(ItemStack tool, PlayerEvent.BreakSpeed event) {
        // The parent runs first, so the doubling acts on whatever speed it has already set: 4
        // becomes 8 when the block's material equals Material.field_151576_e.
        super.miningSpeed(tool, event);
        if (event.getEntityPlayer().func_130014_f_().func_180495_p(event.getPos()).func_185904_a() == Material.field_151576_e)
            event.setNewSpeed(event.getNewSpeed() * 2);
    }
}
