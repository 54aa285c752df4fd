/*
 * A ray projectile whose hits on living entities call Utils.tinkerAttack with field_70192_c, the
 * tool and attack.
 */
package threshold.hydrogenation_tinker.Entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import threshold.hydrogenation_tinker.utils.Utils;

public class EntityFlyingSword extends EntityRay implements IEntityAdditionalSpawnData
{
    /**
     * Stays null unless a caller assigns it; it is passed unchanged into each hit.
     */
    public ItemStack tool;

    public EntityFlyingSword(World world)
    {
        super(world);
    }

    public EntityFlyingSword(World world, double x, double y, double z, double vx, double vy, double vz, float attack, EntityLivingBase thrower)
    {
        super(world, x, y, z, vx, vy, vz, attack, thrower, true);
    }

    @Override
    public void DoEffect(Entity target) {
        if (target instanceof EntityLivingBase)
        {
            Utils.tinkerAttack((EntityLivingBase)target,field_70192_c, tool, attack,false);
        }
    }

}
