/*
 * Turns a projectile with this trait into a homing shot that leaves an EntityBlackHole where it
 * hits, at the cost of nine tenths of the tool's durability. On each movement step it picks the
 * nearest living entity, other than the shooter, that can see the projectile within 30 blocks on
 * each axis. It then bends the velocity toward that entity and raises the speed slightly.
 * applyEffect changes stored stats, while onLaunch, onMovement and afterHit act on the projectile
 * in flight.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.entity.EntityProjectileBase;
import slimeknights.tconstruct.library.tools.ToolNBT;
import slimeknights.tconstruct.library.utils.TagUtil;

import threshold.hydrogenation_tinker.Entity.EntityBlackHole;
import threshold.hydrogenation_tinker.utils.ProjectileTraitAutoRegister;

/**
 * horizon
 */
public class TraitHorizon extends ProjectileTraitAutoRegister {

    public TraitHorizon() {
        super("horizon", 6536564);
    }

    @Override
    public void applyEffect(NBTTagCompound rootCompound, NBTTagCompound modifierTag) {
        super.applyEffect(rootCompound, modifierTag);
        ToolNBT tag = TagUtil.getToolStats(rootCompound);
        // Integer division truncates: 355 durability becomes 35, and anything under 10 becomes 0.
        tag.durability /= 10;
        TagUtil.setToolTag(rootCompound, tag.get());
    }

    @Override
    public void onLaunch(EntityProjectileBase projectileBase, World world, @Nullable EntityLivingBase shooter) {
        super.onLaunch(projectileBase, world, shooter);
        projectileBase.func_82142_c(true);
    }

    public void onMovement(EntityProjectileBase projectile, World world, double slowdown) {
        world.func_175688_a(EnumParticleTypes.DRAGON_BREATH, projectile.field_70165_t, projectile.field_70163_u, projectile.field_70161_v, 0, 0, 0);
        // The corners are given high first, but the box constructor orders each axis, so the box
        // still spans 30 blocks each way. The sight check runs from each candidate toward the
        // projectile.
        List<EntityLivingBase> targets = world.func_175647_a(EntityLivingBase.class, new AxisAlignedBB(projectile.field_70165_t + 30, projectile.field_70163_u + 30, projectile.field_70161_v + 30, projectile.field_70165_t - 30, projectile.field_70163_u - 30, projectile.field_70161_v - 30), input -> {
            if (input == null) return false;
            if (!input.func_70685_l(projectile)) return false;
            return input != projectile.field_70250_c;
        });


        if (targets.size() == 0) return;
        EntityLivingBase closest = targets.get(0);
        double distance = closest.func_70032_d(projectile);
        // Ties keep the earlier entry in the list, since only a strictly smaller distance replaces
        // the current pick.
        for (EntityLivingBase target : targets) {
            if (target.func_70032_d(projectile) < distance) {
                closest = target;
                distance = target.func_70032_d(projectile);
            }
        }
        // steer towards the closest visible target, slightly accelerating
        double speed = Math.sqrt(projectile.field_70159_w * projectile.field_70159_w + projectile.field_70181_x * projectile.field_70181_x + projectile.field_70179_y * projectile.field_70179_y);
        // Aims at half the target's height above its base rather than at its feet.
        Vec3d direction = new Vec3d(closest.field_70165_t - projectile.field_70165_t, closest.field_70163_u + closest.field_70131_O / 2 - projectile.field_70163_u, closest.field_70161_v - projectile.field_70161_v).func_72432_b().func_186678_a(speed + 0.05f);
        // The unit direction is scaled to the old speed plus 0.05, so a shot at 1.5 leaves this
        // step at 1.55 however sharply it turned. The gain compounds on every step that finds a
        // target.
        projectile.field_70159_w = direction.field_72450_a;
        projectile.field_70181_x = direction.field_72448_b;
        projectile.field_70179_y = direction.field_72449_c;
    }

    public void afterHit(EntityProjectileBase projectile, World world, ItemStack ammoStack, EntityLivingBase attacker, Entity target, double impactSpeed) {
        // The hole spawns at the projectile's position at impact and is owned by the attacker
        // passed in.
        world.func_72838_d(new EntityBlackHole(world, projectile.field_70165_t, projectile.field_70163_u, projectile.field_70161_v, attacker, false));
    }
}
