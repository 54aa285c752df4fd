// Stand-in for Tinkers' Construct's AbstractProjectileTrait: a trait with projectile hooks (launch, movement, hit).
package slimeknights.tconstruct.library.traits;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.entity.EntityProjectileBase;

public abstract class AbstractProjectileTrait extends AbstractTrait {
    public AbstractProjectileTrait(String identifier, int color) {
        super(identifier, color);
    }

    public void onLaunch(EntityProjectileBase projectileBase, World world, EntityLivingBase shooter) {
    }

    public void onMovement(EntityProjectileBase projectile, World world, double slowdown) {
    }

    public void afterHit(EntityProjectileBase projectile, World world, ItemStack ammoStack, EntityLivingBase attacker, Entity target, double impactSpeed) {
    }
}
