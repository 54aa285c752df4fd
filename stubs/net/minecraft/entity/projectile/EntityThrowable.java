// Stand-in for Minecraft 1.12.2's EntityThrowable: flies by its motion with drag and gravity, hits entities and blocks on its path, then onImpact.
package net.minecraft.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity {
    public EntityLivingBase field_70192_c;
    public Entity field_184539_c;
    private int ignoreTime;

    public EntityThrowable(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityThrowable(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    public EntityThrowable(World world, EntityLivingBase thrower) {
        this(world, thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1, thrower.field_70161_v);
        field_70192_c = thrower;
    }

    @Override
    protected void func_70088_a() {
    }

    protected float func_70185_h() { return 0.03F; }

    protected abstract void func_70184_a(RayTraceResult result);

    /**
     * No ProjectileImpactEvent is posted here, drag stays 0.99 in water instead of the game's 0.8,
     * and rotation is set outright rather than eased from the previous tick's.
     */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        Vec3d from = func_174791_d(), to = from.func_72441_c(field_70159_w, field_70181_x, field_70179_y);
        RayTraceResult hit = field_70170_p.rayTraceBlocks(from, to);
        if (hit != null) to = hit.field_72307_f;
        boolean[] ignored = {false};
        RayTraceResult entityHit = traceEntities(this, from, to, e -> {
            if (e == field_184539_c) ignored[0] = true;
            else if (field_70192_c != null && field_70173_aa < 2 && field_184539_c == null) {
                field_184539_c = e;
                ignored[0] = true;
            } else return true;
            return false;
        });
        if (field_184539_c != null) {
            if (ignored[0]) ignoreTime = 2;
            else if (ignoreTime-- <= 0) field_184539_c = null;
        }
        if (entityHit != null) hit = entityHit;
        if (hit != null) func_70184_a(hit);
        double h = Math.sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
        field_70177_z = (float) Math.toDegrees(Math.atan2(field_70159_w, field_70179_y));
        field_70125_A = (float) Math.toDegrees(Math.atan2(field_70181_x, h));
        double x = field_70165_t + field_70159_w, y = field_70163_u + field_70181_x, z = field_70161_v + field_70179_y;
        field_70159_w *= 0.99;
        field_70181_x = field_70181_x * 0.99 - func_70185_h();
        field_70179_y *= 0.99;
        func_70107_b(x, y, z);
    }

    // The nearest collidable entity whose box (grown by 0.3) the segment crosses, among those the filter allows.
    static RayTraceResult traceEntities(Entity self, Vec3d from, Vec3d to, Predicate<Entity> allowed) {
        Entity best = null;
        double bestDist = 0;
        for (Entity e : self.field_70170_p.func_72839_b(self, self.func_174813_aQ()
                .func_72321_a(self.field_70159_w, self.field_70181_x, self.field_70179_y).func_186662_g(1.0))) {
            if (!e.func_70067_L() || !allowed.test(e)) continue;
            RayTraceResult r = e.func_174813_aQ().func_186662_g(0.3).func_72327_a(from, to);
            if (r == null) continue;
            double d = from.func_72436_e(r.field_72307_f);
            if (best == null || d < bestDist) {
                best = e;
                bestDist = d;
            }
        }
        return best == null ? null : new RayTraceResult(best);
    }

    /**
     * Nothing is saved here; the game stores the block position, shake, ground state and thrower's
     * name.
     */
    @Override
    public void func_70014_b(NBTTagCompound tag) {
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
    }
}
