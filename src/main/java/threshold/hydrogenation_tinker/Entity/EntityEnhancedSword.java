/*
 * A sword entity is tied to its owner by entity id. It flies along its launch velocity, hovers,
 * then homes back to the owner while drawing a particle line from the owner to itself. Every use
 * of the owner goes through getFollowingEntity, and the sword removes itself once that lookup
 * fails. The per-tick logic counts moveTime to switch phases and multiplies damage when homing
 * starts. It also lets a sneaking owner strike everything between them and the sword and then
 * teleport to it. The owner id and launch direction go to clients as spawn data, and they are
 * saved to NBT with the tick count and damage.
 */
package threshold.hydrogenation_tinker.Entity;

import io.netty.buffer.ByteBuf;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityFlying;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import threshold.hydrogenation_tinker.utils.Utils;

public class EntityEnhancedSword extends EntityFlying implements IEntityAdditionalSpawnData {
    /**
     * Entity id of the owner, not a reference; 0 until the owning constructor sets it, and looked
     * up again on every use.
     */
    private int playerId = 0;
    private float damage = 0.0f;
    /**
     * Launch velocity as given to shoot; it is reapplied as motion for the first 5 ticks and saved
     * in place of the current motion.
     */
    public Vec3d direction;
    /**
     * Ticks counted by the update method; it drives the phase switches at 5 and 45 and the removal
     * check at 65.
     */
    private int moveTime = 0;

    /**
     * Bare constructor; direction starts at zero so it is never null before shoot or a reader
     * replaces it.
     */
    public EntityEnhancedSword(World worldIn) {
        super(worldIn);
        direction = new Vec3d(0.0, 0.0, 0.0);
        func_70105_a(0.001F, 0.001F);
    }

    /**
     * Places the sword with zero yaw and pitch and records the user's id and damage; no velocity
     * is set here.
     */
    public EntityEnhancedSword(World worldIn, double x, double y, double z, float damage, EntityLivingBase user) {
        this(worldIn);
        func_70080_a(x, y, z, 0.0f, 0.0f);
        playerId = user.func_145782_y();
        this.damage = damage;
    }

    public EntityEnhancedSword(World worldIn, double x, double y, double z, float damage, EntityLivingBase user, double vx, double vy, double vz) {
        this(worldIn, x, y, z, damage, user);
        shoot(vx, vy, vz);
        // yaw in degrees from the horizontal part of the flight direction
        int angle;
        // Example: direction (-1, y, 1) gives atan(-1) = -45; x is negative and z is not, so angle
        // is 135 and yaw 225. Direction (0, y, 2) takes this branch and gives 90, so yaw is 180.
        // With x and z both zero, 0/0 is NaN and the int cast yields 0, so yaw is 90.
        if (direction.field_72450_a == 0) {
            angle = (int) (90 * direction.field_72449_c / Math.abs(direction.field_72449_c));
        } else {
            angle = (int) Math.toDegrees(Math.atan(direction.field_72449_c / direction.field_72450_a));
            // atan only covers -90 to 90, so a negative x shifts the result by 180 toward the side
            // z lies on, keeping angle between -180 and 180.
            if (direction.field_72450_a < 0) {
                if (direction.field_72449_c < 0) {
                    angle = -180 + angle;
                } else {
                    angle = 180 + angle;
                }
            }
        }
        func_70080_a(x, y, z, 90 + angle, 0.0f);
    }

    /**
     * Sets the motion and keeps a copy in direction, which the update method reapplies for the
     * first 5 ticks and the constructor uses for yaw.
     */
    public void shoot(double x, double y, double z) {
        field_70159_w = x;
        field_70181_x = y;
        field_70179_y = z;
        direction = new Vec3d(x, y, z);
    }

    /**
     * Draws END_ROD particles from the owner toward the sword, one per whole block of distance.
     * Example: at distance 7.8 the count is 7 and each step is one seventh of the offset, so
     * particles sit from the owner up to 6/7 of the way, stopping short of the sword. Below 1
     * block the count is 0; the divisions give infinities or NaN, but the loop never runs.
     */
    private void spawnParticle() {
        EntityLivingBase living = getFollowingEntity();
        if (living == null) {
            return;
        }
        double dx = field_70165_t - living.field_70165_t;
        double dy = field_70163_u - living.field_70163_u;
        double dz = field_70161_v - living.field_70161_v;
        int number = (int) this.func_70032_d(living);
        dx /= number;
        dy /= number;
        dz /= number;
        for (int index = 0; index < number; index++) {
            this.field_70170_p.func_175688_a(EnumParticleTypes.END_ROD, (living.field_70165_t + dx * index), (living.field_70163_u + dy * index), (living.field_70161_v + dz * index), 0.0, 0.0, 0.0);
        }
    }

    @Override
    public void func_70030_z() {
        super.func_70030_z();
        // Checked after the superclass update; a missing, dead or non-living owner removes the
        // sword at once.
        if (getFollowingEntity() == null) {
            this.func_70106_y();
            return;
        }
        // flies out, hovers, then homes in on the owner with increased damage
        if (moveTime < 5) {
            // Ticks 0 to 4 keep reapplying the launch velocity, overwriting whatever the
            // superclass update changed.
            field_70159_w = direction.field_72450_a;
            field_70181_x = direction.field_72448_b;
            field_70179_y = direction.field_72449_c;
        } else if (moveTime >= 45) {
            // moveTime is saved along with damage, so after a reload the tick is already past 45
            // and the multiplier is not applied twice.
            if (moveTime == 45) {
                damage *= 8.0f;
            }
            EntityLivingBase target = getFollowingEntity();
            if (target == null) {
                return;
            }
            double dx = target.field_70165_t - field_70165_t;
            // Aims at half the target's height, above its base y.
            double dy = target.field_70163_u + target.field_70131_O / 2.0F - field_70163_u;
            double dz = target.field_70161_v - field_70161_v;
            double distanceSq = dx * dx + dy * dy + dz * dz;
            // An exact overlap would divide by zero; returning here also skips the tick count, the
            // particles and the sneak check for this tick.
            if (distanceSq == 0.0D) return;
            // Scales the offset to length 5, a speed of 5 blocks per tick. Example: offset (3, 0,
            // 4) has length 5, so the factor is 1 and the velocity stays (3, 0, 4).
            double velocityFactor = 5 / Math.sqrt(distanceSq);
            dx = velocityFactor * dx;
            dy = velocityFactor * dy;
            dz = velocityFactor * dz;
            // Multiplying by 0 discards the old motion, so the homing course changes fully each
            // tick.
            this.field_70159_w = this.field_70159_w * 0 + dx;
            this.field_70181_x = this.field_70181_x * 0 + dy;
            this.field_70179_y = this.field_70179_y * 0 + dz;
        } else {
            // Ticks 5 to 44 hold the sword still.
            this.field_70159_w = 0;
            this.field_70181_x = 0;
            this.field_70179_y = 0;
        }
        // Counted after the motion choice, so the tick with moveTime 45 is the first homing tick
        // and the one that multiplies damage.
        moveTime++;
        spawnParticle();
        // sneaking owner strikes everything along the line to the sword and teleports to it
        if (getFollowingEntity().func_70093_af()) {
            EntityLivingBase owner = getFollowingEntity();
            // The box spans from the owner's position to the sword's, grown by 2 on each side. The
            // filter steps along the unit direction from the owner toward the sword by the
            // entity's distance from the owner. It keeps entities other than the owner and other
            // swords that lie within 5 of that point.
            List<EntityLivingBase> targets = this.field_70170_p.<EntityLivingBase>func_175647_a(EntityLivingBase.class,
                    new AxisAlignedBB( owner.field_70165_t - 2.0, owner.field_70163_u - 2.0, owner.field_70161_v - 2.0, field_70165_t + 2.0, field_70163_u + 2.0, field_70161_v + 2.0), entity -> {
                        if (entity != owner && !(entity instanceof EntityEnhancedSword)) {
                            Vec3d ray = this.func_174791_d().func_178788_d(owner.func_174791_d()).func_72432_b();
                            Vec3d almost = owner.func_174791_d().func_178787_e(ray.func_186678_a(entity.func_70032_d(owner)));
                            return almost.func_72438_d(entity.func_174791_d()) < 5;
                        }
                        return false;
                    });

            for (EntityLivingBase target : targets) {
                // Hits use 8 times the current damage, which after tick 45 is 64 times the launch
                // value.
                Utils.tinkerAttack(target, owner, damage * 8.0f);
            }
            // Moves the owner to the sword's position before removal; the closeness check below
            // still runs this tick.
            getFollowingEntity().func_70634_a(field_70165_t, field_70163_u, field_70161_v);
            this.func_70106_y();
        }
        // Removal near the owner waits until tick 65, giving 20 homing ticks, so the sword can
        // pass close to the owner earlier without vanishing.
        if (this.func_70032_d(getFollowingEntity()) < 5.0f && moveTime >= 65) {
            this.func_70106_y();
        }
    }

    @Nullable
    public EntityLivingBase getFollowingEntity() {
        // Resolves the id in the sword's own world on every call; null when the id matches
        // nothing, or matches a dead or non-living entity.
        Entity entity = this.func_130014_f_().func_73045_a(this.playerId);
        if (entity != null && !entity.field_70128_L && entity instanceof EntityLivingBase)
            return (EntityLivingBase) entity;
        else
            return null;
    }

    @Override
    protected void func_82167_n(@Nonnull Entity entityIn) {
        if (getFollowingEntity() == entityIn) {
            return;
        }
        // Only runs on the server. Setting the hurt time to 40 blocks further hits
        // on that target until it is below 5 again.
        if (!(entityIn instanceof EntityEnhancedSword) && (entityIn instanceof EntityLivingBase) && getFollowingEntity() != entityIn && !func_130014_f_().field_72995_K && entityIn.field_70172_ad < 5) {
            if (getFollowingEntity() != null) {
                // With an owner present, the hit goes through Utils.tinkerAttack credited to the
                // owner; otherwise generic damage is dealt.
                Utils.tinkerAttack((EntityLivingBase) entityIn, getFollowingEntity(), damage);
            } else {
                entityIn.func_70097_a(DamageSource.field_76377_j, damage);
            }
            entityIn.field_70172_ad = 40;
        }
    }

    @Override
    public void func_70014_b(@Nonnull NBTTagCompound compound) {
        super.func_70014_b(compound);
        // Direction, not current motion, goes under the motion keys; all key names must match the
        // reader below.
        compound.func_74768_a("owner", playerId);
        compound.func_74768_a("Age", moveTime);
        compound.func_74780_a("motionX", direction.field_72450_a);
        compound.func_74780_a("motionY", direction.field_72448_b);
        compound.func_74780_a("motionZ", direction.field_72449_c);
        compound.func_74776_a("damage", damage);
    }

    @Override
    public void func_70037_a(@Nonnull NBTTagCompound compound) {
        super.func_70037_a(compound);
        playerId = compound.func_74762_e("owner");
        moveTime = compound.func_74762_e("Age");
        direction = new Vec3d(compound.func_74769_h("motionX"), compound.func_74769_h("motionY"), compound.func_74769_h("motionZ"));
        damage = compound.func_74760_g("damage");
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Base maximum health of 32.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(32);
    }

    @Override
    public void writeSpawnData(ByteBuf buffer)
    {
         // Field order must match readSpawnData exactly: width as a float, owner id as an int,
         // then the three direction components. Damage and moveTime are not sent, so the receiving
         // side keeps its defaults of 0.
         buffer.writeFloat(this.field_70130_N) ;
         buffer.writeInt(playerId);
        buffer.writeDouble(direction.field_72450_a);
        buffer.writeDouble(direction.field_72448_b);
        buffer.writeDouble(direction.field_72449_c);
    }

    @Override
    public void readSpawnData(ByteBuf additionalData)
    {
        this.field_70130_N = additionalData.readFloat();
        this.playerId = additionalData.readInt();
        this.direction = new Vec3d(additionalData.readDouble() ,additionalData.readDouble() , additionalData.readDouble() );
    }
}
