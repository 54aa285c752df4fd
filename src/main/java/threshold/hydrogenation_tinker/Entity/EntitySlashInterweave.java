/*
 * A slash with three modes chosen by `state`. In mode 0 it is built from the thrower's
 * field_70177_z plus 45 and lets EntitySlashNew's tick handle everything. In mode 1 it is a moving
 * projectile with a 40-tick life that strikes whatever it hits through func_70184_a and draws a
 * short particle line across its path. In mode 2 it is a follow-up that comes down onto one target
 * and strikes it on the tick where living_time is 1. A mode-1 hit either applies wither and deals
 * full damage, or deals half damage and spawns a mode-2 follow-up carrying the other half. start,
 * state, wither and the target's entity id are saved to NBT and sent in the spawn data.
 */
package threshold.hydrogenation_tinker.Entity;

import io.netty.buffer.ByteBuf;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import threshold.hydrogenation_tinker.utils.Utils;

@ParametersAreNonnullByDefault
public class EntitySlashInterweave extends EntitySlashNew {
    /**
     * The arc's starting angle in degrees. getStartAngle truncates it to an int, so 135.7 becomes
     * 135.
     */
    double start = 0;
    boolean wither;
    /**
     * 0 means arc slash, 1 means moving projectile, 2 means follow-up strike. Only mode 1 reacts
     * to collisions.
     */
    int state;
    /**
     * Only the mode-2 constructor, func_70037_a and readByteSafe set this field. It stays null if
     * the stored id matches no living entity.
     */
    EntityLivingBase target;

    public EntitySlashInterweave(World world) {
        // Mode 1 here is only a default. func_70037_a or readByteSafe later replace state and the
        // other fields with the saved or sent values.
        super(world);
        state = 1;
        this.func_82142_c(true);
    }

    public EntitySlashInterweave(World world, EntityLivingBase thrower,
                                 double xv, double yv, double zv,
                                 boolean wither, float attack) {
        // Spawns at the thrower's mid-height, found by adding half of field_70131_O to its y.
        super(world, thrower.field_70165_t, thrower.field_70163_u + thrower.field_70131_O / 2F, thrower.field_70161_v, attack, thrower);
        this.func_70016_h(xv, yv, zv);
        state = 1;
        this.living_time = 40;
        this.wither = wither;
        this.func_82142_c(true);
    }

    public EntitySlashInterweave(World world, EntityLivingBase thrower, float attack, boolean wither) {
        super(world, thrower.field_70165_t, thrower.field_70163_u + thrower.field_70131_O / 2F, thrower.field_70161_v, attack, thrower);
        // Example: a thrower with field_70177_z at 90 gives start 135.
        start = thrower.field_70177_z + 45.0F;
        this.wither=wither;
        state = 0;
    }

    public EntitySlashInterweave(World world, EntityLivingBase thrower, EntityLivingBase target, float attack) {
        // Starts 10 above the target. tick then moves it down toward the target as living_time
        // falls.
        super(world, target.field_70165_t, target.field_70163_u + 10, target.field_70161_v, attack, thrower);
        this.target=target;
        state = 2;
        this.living_time=40;
        this.func_82142_c(true);
    }

    @Override
    protected void func_70184_a(RayTraceResult pos) {
        if (field_70170_p.field_72995_K) {
            return;
        }
        // Modes 0 and 2 ignore collisions. Mode 2 strikes only its own target from tick, and mode
        // 0 leaves hits to the arc logic.
        if (state!=1) {
            return;
        }
        if (this.field_70192_c == null) {
            return;
        }
        if (this.field_70192_c == pos.field_72308_g) {
            return;
        }
        if (pos.field_72308_g != null && !pos.field_72308_g.field_70128_L
                && pos.field_72308_g instanceof EntityLivingBase) {
            effectEntity(pos.field_72308_g);
            if (!penetrate) {
                this.func_70106_y();
            }
            return;
        }
        if (!penetrate) {
            this.func_70106_y();
        }
    }

    @Override
    public int getSwingTime() {
        return 8;
    }

    @Override
    public int getStartAngle() {
        return (int) start;
    }

    @Override
    public int getAngleAddition() {
        return -90;
    }

    @Override
    public float getRadius() {
        return 4F;
    }

    @Override
    public int getVerticalAngle() {
        return 0;
    }

    @Override
    public int getHorizontalAngle() {
        return 45;
    }

    @Override
    public float[] getColor() {
        // White normally, dark grey for wither slashes. A new array is returned on each call.
        if (!wither) return new float[]{1f, 1f, 1f};
        else return new float[]{0.2f, 0.2f, 0.2f};
    }

    @Override
    public void tick() {
        // Mode 0 uses the arc behaviour of EntitySlashNew and skips the particle line drawn below.
        if(state==0) {
            super.tick();
            return;
        }
        if(state==2){
            // Without a target, mode 2 does nothing at all, not even drawing particles.
            if (this.target == null) return;
            // Follows the target each tick at a height of living_time/4 above it. Example: 40
            // gives 10, 8 gives 2, and 1 gives 0.25.
            func_70107_b(this.target.field_70165_t, this.target.field_70163_u + this.living_time / 4.0, this.target.field_70161_v);
            // The strike happens only once, on the tick where living_time is 1. The particle line
            // below is still drawn on every mode-2 tick.
            if(this.living_time==1){
                effectEntity(this.target);
            }
        }
        // up is a unit vector at right angles to the motion, in the vertical plane that holds it.
        // Straight-vertical or zero motion has no such plane, so up falls back to the x axis.
        Vec3d forward = new Vec3d(field_70159_w, field_70181_x, field_70179_y).func_72432_b();
        Vec3d up;
        double forwardSq = forward.field_72450_a * forward.field_72450_a + forward.field_72449_c * forward.field_72449_c;
        if (forwardSq > 0) {
            // Example: forward (0.6, 0.8, 0) gives forwardSq 0.36 and horizontal (1,0,0). up is
            // then (0,0.6,0) + (-0.8,0,0) = (-0.8,0.6,0), which has length 1 and dot product 0
            // with forward.
            Vec3d horizontal = forward.func_178786_a(0, forward.field_72448_b, 0).func_72432_b();
            up = new Vec3d(0, Math.sqrt(forwardSq), 0).func_178787_e(horizontal.func_186678_a(-forward.field_72448_b));
        } else up = new Vec3d(1, 0, 0);
        // Ten particles 0.1 apart along up, from -0.5 to 0.4.
        for (int i = -5; i < 5; i++) {
            // Ordinary slashes draw END_ROD particles with zero speed. Wither slashes draw
            // REDSTONE particles with 0.01 passed in each of the three last arguments.
            if (!wither) field_70170_p.func_175688_a(EnumParticleTypes.END_ROD, field_70165_t + up.field_72450_a * 0.1 * i, field_70163_u + up.field_72448_b * 0.1 * i, field_70161_v + up.field_72449_c * 0.1 * i, 0, 0, 0);
            else
                field_70170_p.func_175688_a(EnumParticleTypes.REDSTONE, field_70165_t + up.field_72450_a * 0.1 * i, field_70163_u + up.field_72448_b * 0.1 * i, field_70161_v + up.field_72449_c * 0.1 * i, 0.01, 0.01, 0.01);
        }
    }

    @Override
    public void effectEntity(Entity target) {
        if (field_70170_p.field_72995_K) return;//we don't want to do this on client side.
        if (target instanceof EntityLivingBase) {
            // Entities in `ignored` are never affected by either the follow-up strike or the
            // normal hit.
            if (ignored.contains(target)) return;
            // The follow-up strike skips the hurt-time check below and leaves the hurt time
            // unchanged.
            if(state==2){
                DamageSource source =
                        DamageSource.func_76358_a(this.field_70192_c)
                                .func_82726_p()
                                .func_76348_h()
                                .func_151518_m();
                // Keeps the source built from the thrower and its modifiers, but copies the damage
                // type name from DamageSource.field_180137_b.
                source.field_76373_n = DamageSource.field_180137_b.field_76373_n;
                target.func_70097_a(source,this.attack);
                return;
            }
            // Targets still in their hurt time are skipped. Setting it to 20 stops this path
            // from striking the same target again until it is back to 0.
            if (target.field_70172_ad > 0) return;
            target.field_70172_ad = 20;
            // Wither hits apply wither for 100 ticks at amplifier 1, plus full damage.
            // Other hits deal half now and spawn a state-2 follow-up carrying the other half, so
            // attack 10 gives 5 and 5.
            if (wither) {
                ((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 100, 1));
                Utils.tinkerAttack((EntityLivingBase) target, field_70192_c , this.attack, false);
            } else {
                Utils.tinkerAttack((EntityLivingBase) target, field_70192_c , this.attack/2, false);
                // The follow-up names the same thrower and is added to the world at once. That
                // makes it a mode-2 slash 10 above this target, which comes down onto it over 40
                // ticks.
                field_70170_p.func_72838_d(new EntitySlashInterweave(field_70170_p, this.field_70192_c, (EntityLivingBase) target, this.attack/2));
            }
        }
    }

    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // Every field falls back to its NBT default if the key is missing, and the keys must match
        // those written in func_70014_b.
        this.start = compound.func_74769_h("start");
        this.state = compound.func_74762_e("state");
        this.wither = compound.func_74767_n("wither");
        // The target is found again through its numeric entity id. If no living entity has that
        // id, the field keeps its current value.
        Entity entity = field_70170_p.func_73045_a(compound.func_74762_e("target"));
        if (entity instanceof EntityLivingBase) this.target = (EntityLivingBase) entity;
    }

    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74780_a("start", this.start);
        compound.func_74768_a("state", this.state);
        compound.func_74757_a("wither", this.wither);
        // Nothing is written when there is no target. func_70037_a then looks up whatever id
        // func_74762_e returns for the missing key.
        if (this.target != null)
            compound.func_74768_a("target", this.target.func_145782_y());
    }

    @Override
    public void readByteSafe(ByteBuf bytes) throws IndexOutOfBoundsException{
        super.readByteSafe(bytes);
        this.start = bytes.readDouble();
        this.state = bytes.readInt();
        this.wither = bytes.readBoolean();
        Entity entity = field_70170_p.func_73045_a(bytes.readInt());
        if (entity instanceof EntityLivingBase) this.target = (EntityLivingBase) entity;
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        super.writeSpawnData(buffer);
        buffer.writeDouble(this.start);
        buffer.writeInt(this.state);
        buffer.writeBoolean(this.wither);
        // Writing -1 when there is no target means the reader always has an int to read, so the
        // byte layout stays fixed.
        if (this.target != null)
            buffer.writeInt(this.target.func_145782_y());
        else
            buffer.writeInt(-1);
    }
}
