/*
 * A flying ray that, after the inherited update, draws a half ring of flame particles each tick.
 * On the same tick it strikes every living entity within 5 blocks except field_70192_c. Hits go
 * through DoEffect, which checks hurt time before dealing a 1-point damage hit and then a
 * Utils.tinkerAttack with attack. shoot sets the motion and returns the same entity so it can be
 * chained after construction.
 */
package threshold.hydrogenation_tinker.Entity;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import threshold.hydrogenation_tinker.utils.Utils;

public class EntityFlyingArk extends EntityRay implements IEntityAdditionalSpawnData
{
    public EntityFlyingArk(World worldIn)
    {
        super(worldIn);
        this.func_82142_c(true);
        this.func_70105_a(0.0f, 0.0f);
        this.field_70145_X = true;
    }

    public EntityFlyingArk(World worldIn, double x, double y, double z, float damage, EntityLivingBase user)
    {
        // The inherited constructor receives zero velocity; the caller supplies the velocity
        // through shoot.
        super(worldIn, x, y, z, 0.0d, 0.0d, 0.0d, damage, user);
        this.func_82142_c(true);
        penetrate = true;
        this.field_70145_X = true;
        this.func_70080_a(x, y, z, 0.0f, 0.0f);
    }

    public EntityFlyingArk shoot(double x, double y, double z)
    {
        this.field_70159_w = x;
        this.field_70181_x = y;
        this.field_70179_y = z;
        return this;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        // Normalized current motion; when the motion is zero this is a zero vector, and all
        // particles then fall on a vertical line through the ark.
        Vec3d direction = new Vec3d(field_70159_w, field_70181_x, field_70179_y).func_72432_b();
        // ring of flame particles around the flight direction
        for (int i = 0; i < 30; i++)
        {
            // i * 6 spans 0 to 174 degrees, a half circle. i = 0 puts a point 5 above, i = 15 puts
            // it 5 times the direction's x and z ahead, and i = 29 puts it nearly 5 below. The
            // vertical direction component does not move the points.
            double radians = Math.toRadians(i * 6);
            this.field_70170_p.func_175688_a(EnumParticleTypes.FLAME, this.field_70165_t + 5 * direction.field_72450_a * Math.sin(radians), this.field_70163_u + 5 * Math.cos(radians), this.field_70161_v + 5 * direction.field_72449_c * Math.sin(radians), direction.field_72450_a, direction.field_72448_b, direction.field_72449_c);
        }
        List<EntityLivingBase> targets = this.field_70170_p.<EntityLivingBase>func_175647_a(EntityLivingBase.class,
                new AxisAlignedBB(this.field_70165_t - 5, this.field_70163_u - 5, this.field_70161_v - 5, this.field_70165_t + 5, this.field_70163_u + 5, this.field_70161_v + 5), entity ->
                {
                    // Hits every living entity within 5 of the ark except its thrower, and it
                    // repeats on every tick.
                    if (entity != null && entity != field_70192_c)
                    {
                        return entity.func_70032_d(this) < 5.0f;
                    }
                    return false;
                });
        for (EntityLivingBase target : targets)
        {
            DoEffect(target);
        }
    }

    @Override
    public void DoEffect(Entity target)
    {
        // Hits only when the target's hurt time is below half its field_70771_an. For example,
        // with 20 the target is hit only while its hurt time is below 10, so the every-tick scan
        // does not land every tick.
        if (target instanceof EntityLivingBase && target.field_70172_ad < (((EntityLivingBase) target).field_70771_an * 0.5))
        {
            target.func_70097_a(DamageSource.field_76380_i, 1.0f);
            Utils.tinkerAttack((EntityLivingBase) target, field_70192_c, attack);
        }
    }
}
