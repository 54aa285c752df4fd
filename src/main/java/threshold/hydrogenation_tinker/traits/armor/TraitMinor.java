/*
 * Trait that turns aside non-living entities heading toward a holder, except items and XP orbs,
 * and sends them far below the world on a repeat pass. Two paths feed handleProjectile. onUpdate
 * scans around each holder on every update, and onEntityJoin checks each newly joined entity
 * against nearby holders. handleProjectile keeps a "deflect" flag in each target's entity data, so
 * the first deflection only redirects the target and any later one ends it.
 */
package threshold.hydrogenation_tinker.traits.armor;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import threshold.hydrogenation_tinker.utils.TraitAutoRegister;
import threshold.hydrogenation_tinker.utils.Utils;

public class TraitMinor extends TraitAutoRegister
{
    public TraitMinor()
    {
        super("minor", 6536564);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onUpdate(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase user = event.getEntityLiving();
        // A holder with no level of this trait is skipped before any world query is made.
        if (Utils.getTotalLevel(user, this) == 0)
            return;

        World world = user.func_130014_f_();
        // The box reaches 5 each way from the user, and the filter then keeps only entities whose
        // distance to the user is under 5.
        List<Entity> entities = world.func_175647_a(Entity.class, new AxisAlignedBB(user.field_70165_t - 5, user.field_70163_u - 5, user.field_70161_v - 5, user.field_70165_t + 5, user.field_70163_u + 5, user.field_70161_v + 5), entity -> {
                    if (entity != null)
                        return entity.func_70032_d(user) < 5.0F;
                    else
                        return false;
                });

        // The user itself falls inside the box, but handleProjectile ignores it because it is
        // living.
        for (Entity target : entities)
        {
            handleProjectile(target, user);
        }
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinWorldEvent event)
    {
        World world = event.getWorld();
        Entity entity = event.getEntity();
        // Unlike onUpdate, this box is not trimmed by distance, so a holder up to 5 away on each
        // axis counts, reaching about 8.66 at the corners.
        List<EntityLivingBase> entitys = world.func_72872_a(EntityLivingBase.class, new AxisAlignedBB(entity.field_70165_t - 5, entity.field_70163_u - 5, entity.field_70161_v - 5, entity.field_70165_t + 5, entity.field_70163_u + 5, entity.field_70161_v + 5));
        entitys.forEach(entityLivingBase -> {
            if (entityLivingBase == null)
                return;

            if (Utils.getTotalLevel(entityLivingBase, this) > 0)
            {
                // The joining entity is the target here, and handleProjectile runs once per nearby
                // holder, so a later holder's call may find the flag already set by an earlier
                // one.
                handleProjectile(entity, entityLivingBase);
            }
        });
    }

    /**
     * Acts only when the target's motion points within 45 degrees of the line to user. It then
     * steps the target back by twice its motion and sets its motion to 2 units pointing away from
     * user.
     */
    public void handleProjectile(Entity target, EntityLivingBase user)
    {
        if (!(target instanceof EntityLivingBase) && !(target instanceof EntityItem) && !(target instanceof EntityXPOrb))
        {
            Vec3d direction = new Vec3d(target.field_70159_w, target.field_70181_x, target.field_70179_y).func_72432_b();
            Vec3d toUser = user.func_174791_d().func_178788_d(target.func_174791_d()).func_72432_b();

            // angle between the motion and the direction to the user, from the chord length of two unit vectors
            double length = direction.func_178788_d(toUser).func_72433_c();
            // For unit vectors a and b, |a-b|² = 2 - 2cos A. Perpendicular vectors give a length
            // of √2, so cosA is 0 and the angle is 90, which the check below rejects.
            double cosA = 1.0 - length * length / 2.0;
            double angle = Math.toDegrees(Math.acos(cosA));

            // At exactly 45 degrees the chord is about 0.765, and deflection still happens.
            if (angle > 45.0)
                return;

            // This is the reverse of toUser, scaled to length 2.
            Vec3d toward = target.func_174791_d().func_178788_d(user.func_174791_d());
            toward = toward.func_72432_b().func_186678_a(2.0);

            target.func_70107_b(target.field_70165_t - 2.0 * target.field_70159_w, target.field_70163_u - 2.0 * target.field_70181_x, target.field_70161_v - 2.0 * target.field_70179_y);
            target.func_70016_h(toward.field_72450_a, toward.field_72448_b, toward.field_72449_c);
            // The flag is tested before it is written below, so only an entity deflected on an
            // earlier pass takes this branch.
            if (target.getEntityData().func_74767_n("deflect"))
            {
                target.func_70106_y();
                target.func_70107_b(0.0, -999999.0, 0.0);
            }

            target.getEntityData().func_74757_a("deflect", true);
        }
    }
}
