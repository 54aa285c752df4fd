/*
 * A projectile that moves at the velocity passed to its constructor and shows an END_ROD particle
 * at its position from tick. When it hits something, func_70184_a passes living targets to
 * effectEntity, which calls DoEffect to deal `attack` as generic damage credited to the thrower,
 * so a subclass can override either step. The shorter constructors fill in defaults and chain to
 * the full one: the no-argument one uses zeros and a null thrower, and the nine-argument one does
 * not penetrate. A ray that does not penetrate is removed on its first impact that passes the
 * checks.
 */
package threshold.hydrogenation_tinker.Entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityRay extends EntityDamageTaker {
    public EntityRay(World world) {
        // With a null thrower, func_70184_a returns early, so a ray built this way never damages
        // anything and is never removed on impact.
        this(world, 0, 0, 0, 0, 0, 0, 0, null);
    }

    public EntityRay(World world, double x, double y, double z, double vx, double vy, double vz, float attack, EntityLivingBase thrower) {
        this(world, x, y, z, vx, vy, vz, attack, thrower, false);
    }

    public EntityRay(World world, double x, double y, double z, double vx, double vy, double vz, float attack, EntityLivingBase thrower, boolean penetrate) {
        // The three velocity components below go into the entity's own fields after the superclass
        // has been set up.
        super(world, x, y, z, attack, thrower, penetrate);
        this.func_70105_a(0, 0);
        this.field_70159_w = vx;
        this.field_70181_x = vy;
        this.field_70179_y = vz;
    }

    public boolean canLivingSelf() {
        return false;
    }

    public void effectEntity(Entity target) {
        // Kept apart from DoEffect so subclasses can change how targets are chosen without
        // changing the damage dealt.
        this.DoEffect(target);
    }

    public void tick() {
        spawnParticle();
    }

    /**
     * Impacts are handled on the server only. Nothing happens when the thrower is null or is the
     * entity hit. A living, non-dead hit gets effectEntity. Any other hit, a block included, only
     * removes the ray when it does not penetrate.
     */
    protected void func_70184_a(RayTraceResult pos) {
        if (field_70170_p.field_72995_K) {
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

    public void DoEffect(Entity target) {
        // The amount is the raw attack value, and the source names the thrower, so the hit counts
        // as dealt by whoever fired the ray.
        target.func_70097_a(new EntityDamageSource("generic", this.field_70192_c), this.attack);
    }

    public void spawnParticle() {
        // The particle is placed at the ray's current coordinates with zero speed, so it stays
        // where it spawned.
        field_70170_p.func_190523_a(EnumParticleTypes.END_ROD.func_179348_c(), field_70165_t, field_70163_u, field_70161_v, 0, 0, 0);
    }
}
