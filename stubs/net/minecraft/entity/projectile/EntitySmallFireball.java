// Stand-in for Minecraft 1.12.2's EntitySmallFireball (EntityFireball folded in): accelerates along its heading and burns the first entity it hits for 5.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class EntitySmallFireball extends Entity {
    public EntityLivingBase field_70235_a;
    public double field_70232_b, field_70233_c, field_70230_d;
    private int ticksInAir;

    public EntitySmallFireball(World world) {
        super(world);
        func_70105_a(0.3125F, 0.3125F);
    }

    public EntitySmallFireball(World world, EntityLivingBase shooter, double ax, double ay, double az) {
        this(world);
        field_70235_a = shooter;
        func_70012_b(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v, shooter.field_70177_z, shooter.field_70125_A);
        ax += world.field_73012_v.nextGaussian() * 0.4;
        ay += world.field_73012_v.nextGaussian() * 0.4;
        az += world.field_73012_v.nextGaussian() * 0.4;
        double d = Math.sqrt(ax * ax + ay * ay + az * az);
        field_70232_b = ax / d * 0.1;
        field_70233_c = ay / d * 0.1;
        field_70230_d = az / d * 0.1;
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70235_a != null && field_70235_a.field_70128_L) {
            func_70106_y();
            return;
        }
        ticksInAir++;
        Vec3d from = func_174791_d(), to = from.func_72441_c(field_70159_w, field_70181_x, field_70179_y);
        RayTraceResult hit = field_70170_p.rayTraceBlocks(from, to);
        if (hit != null) to = hit.field_72307_f;
        RayTraceResult entityHit = EntityThrowable.traceEntities(this, from, to, e -> ticksInAir >= 25 || e != field_70235_a);
        if (entityHit != null) hit = entityHit;
        if (hit != null) func_70227_a(hit);
        double x = field_70165_t + field_70159_w, y = field_70163_u + field_70181_x, z = field_70161_v + field_70179_y;
        field_70159_w = (field_70159_w + field_70232_b) * 0.95;
        field_70181_x = (field_70181_x + field_70233_c) * 0.95;
        field_70179_y = (field_70179_y + field_70230_d) * 0.95;
        func_70107_b(x, y, z);
    }

    /**
     * Hits deal 5 through a direct damage source from the shooter here; the game uses an indirect
     * fireball source, sets the target on fire, skips fire-immune targets and lights blocks it
     * hits.
     */
    protected void func_70227_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) return;
        if (result.field_72308_g != null)
            result.field_72308_g.func_70097_a(new EntityDamageSource("onFire", field_70235_a).func_76361_j(), 5.0F);
        func_70106_y();
    }

    /**
     * The game saves these three values as one list under "power", not as separate keys.
     */
    @Override
    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74780_a("accelX", field_70232_b);
        tag.func_74780_a("accelY", field_70233_c);
        tag.func_74780_a("accelZ", field_70230_d);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        field_70232_b = tag.func_74769_h("accelX");
        field_70233_c = tag.func_74769_h("accelY");
        field_70230_d = tag.func_74769_h("accelZ");
    }
}
