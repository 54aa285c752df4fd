/*
 * Speeds up a projectile with this trait by 5% on each movement step while its speed is under 20.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.world.World;

import slimeknights.tconstruct.library.entity.EntityProjectileBase;

import threshold.hydrogenation_tinker.utils.ProjectileTraitAutoRegister;

/**
 * relative
 */

public class TraitRelative extends ProjectileTraitAutoRegister {
    public TraitRelative() {
        super("relative", 6536564);
    }

    public void onMovement(EntityProjectileBase projectile, World world, double slowdown) {
        //max = 20
        if (projectile.field_70159_w * projectile.field_70159_w + projectile.field_70181_x * projectile.field_70181_x + projectile.field_70179_y * projectile.field_70179_y < 20 * 20) {
            projectile.field_70159_w *= 1.05;
            projectile.field_70181_x *= 1.05;
            projectile.field_70179_y *= 1.05;
        }
    }
}
