/*
 * Single-method hook that receives the swinging entity and the swung stack.
 */
package threshold.hydrogenation_tinker.utils;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/**
 * 当实体挥动物品时触发
 */
public interface ITraitHandlerSwing {
    void onSwing(EntityLivingBase entityLiving, ItemStack item);
}
