/*
 * An abstract base for stationary, penetrating arc-shaped slashes whose shape comes from the
 * abstract getters. spawnParticle builds two unit vectors from the vertical and horizontal angles,
 * so that a point at angle θ and radius r lies at position + r·(cos θ·unit_x + sin θ·unit_y). On
 * the client it draws the slice of arc that matches the current living_time. On the server, on the
 * tick where living_time equals 1, it calls DoEffect on each living entity in the band between
 * inner radius and radius whose direction is close to some degree of the arc. Collisions are
 * ignored, so all damage comes from that arc check.
 */
package threshold.hydrogenation_tinker.Entity;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import threshold.hydrogenation_tinker.utils.Utils;

public abstract class EntitySlash extends EntityRay{
    public EntitySlash(World world) {
        super(world);
    }

    public EntitySlash(World world, double x, double y, double z, float attack, EntityLivingBase thrower) {
        super(world, x, y, z, 0D, 0D, 0D, attack, thrower, true);
        // The starting life is one tick longer than the swing, so the arc angle formula in
        // spawnParticle starts at getStartAngle when living_time has this value.
        living_time = getSwingTime()+1;
    }

    public abstract int getSwingTime();

    public abstract int getStartAngle();

    public abstract int getEndAngle();

    public abstract float getRadius();

    public abstract float getInnerRadius();

    public abstract int getVerticalAngle();

    public abstract int getHorizontalAngle();

    public abstract int getParticles();

    public abstract void conjureParticle(World world, double x, double y, double z);

    @Override
    public void spawnParticle() {
        double[] unit_x = new double[3];
        double[] unit_y = new double[3];
        // Example: with vertical angle 0 and horizontal angle 0, unit_y is (0,0,1) and unit_x is
        // (1,0,0). The arc then lies flat, with θ=0 along +x and θ=90 along +z.
        unit_y[0] = Math.cos(Math.toRadians(getVerticalAngle()))*Math.sin(Math.toRadians(getHorizontalAngle()));
        unit_y[1] = Math.sin(Math.toRadians(getVerticalAngle()));
        unit_y[2] = Math.cos(Math.toRadians(getVerticalAngle()))*Math.cos(Math.toRadians(getHorizontalAngle()));
        // unit_x always stays horizontal and is at right angles to the horizontal part of unit_y.
        unit_x[0] = Math.cos(Math.toRadians(getHorizontalAngle()));
        unit_x[1] = 0;
        unit_x[2] = -Math.sin(Math.toRadians(getHorizontalAngle()));
        if(field_70170_p.field_72995_K){//client side
            if(getSwingTime()+getParticles()==0)return ;
            // Whole degrees advanced per tick, using integer division. Example: start 0, end 90,
            // swing 8 gives step 11, so 2 degrees of the arc are never drawn.
            int step = (getEndAngle()-getStartAngle())/getSwingTime();
            // With living_time at swing+1 this gives the start angle. Continuing the example, when
            // living_time is 1 the angle is 0 + 8·11 = 88.
            int angle = getStartAngle()+(getSwingTime()+1-living_time)*step;
            // Particles per degree, using integer division. Example: 180 particles over 90 degrees
            // gives 2, and the inner loop runs count 0..2, which makes 3 filler particles per
            // degree.
            int particle = getParticles()/(getEndAngle()-getStartAngle());
            for (int angle_add=0; angle_add <step; angle_add++){
                Vec3d target = func_174791_d();
                double radians = Math.toRadians(angle_add+angle);
                for(int count=0;count<=particle;count++) {
                    target = func_174791_d();
                    // Math.random is in [0,1), so each filler particle lands at a radius between
                    // the inner radius (inclusive) and the outer radius (exclusive).
                    double length =(getRadius()-getInnerRadius())*Math.random();
                    target = target.func_72441_c((length+getInnerRadius()) * unit_x[0] * Math.cos(radians),
                            (length+getInnerRadius()) * unit_x[1] * Math.cos(radians), (length+getInnerRadius()) * unit_x[2] * Math.cos(radians));
                    target = target.func_72441_c((length+getInnerRadius()) * unit_y[0] * Math.sin(radians),
                            (length+getInnerRadius()) * unit_y[1] * Math.sin(radians), (length+getInnerRadius()) * unit_y[2] * Math.sin(radians));
                    conjureParticle(field_70170_p, target.field_72450_a, target.field_72448_b, target.field_72449_c);
                }
                // Beyond the random filler, each degree also gets one particle exactly on the
                // outer edge and one on the inner edge, so both rims of the arc stay visible.
                target = func_174791_d();
                target = target.func_72441_c(getRadius()  * unit_x[0] * Math.cos(radians),
                        getRadius()  * unit_x[1] * Math.cos(radians), getRadius()  * unit_x[2] * Math.cos(radians));
                target = target.func_72441_c(getRadius()  * unit_y[0] * Math.sin(radians),
                        getRadius()  * unit_y[1] * Math.sin(radians), getRadius()  * unit_y[2] * Math.sin(radians));
                conjureParticle(field_70170_p, target.field_72450_a, target.field_72448_b, target.field_72449_c);
                target = func_174791_d();
                target = target.func_72441_c(getInnerRadius()  * unit_x[0] * Math.cos(radians),
                        getInnerRadius()  * unit_x[1] * Math.cos(radians), getInnerRadius()  * unit_x[2] * Math.cos(radians));
                target = target.func_72441_c(getInnerRadius()  * unit_y[0] * Math.sin(radians),
                        getInnerRadius()  * unit_y[1] * Math.sin(radians), getInnerRadius()  * unit_y[2] * Math.sin(radians));
                conjureParticle(field_70170_p, target.field_72450_a, target.field_72448_b, target.field_72449_c);
            }
        }
        if(living_time==1&&!field_70170_p.field_72995_K){
            // The search box is a cube of side 2·radius centred on the slash. The filter below
            // then narrows it to the band and the arc.
            List<EntityLivingBase> targets = field_70170_p.func_175647_a(EntityLivingBase.class, new AxisAlignedBB(this.field_70165_t+getRadius(), this.field_70163_u+getRadius(), this.field_70161_v+getRadius(),
                    this.field_70165_t-getRadius(), this.field_70163_u-getRadius(), this.field_70161_v-getRadius()), input -> {
                if (input == null) return false;
                // Only entities whose func_70032_d value to this slash lies between the inner
                // radius and the radius pass.
                if (input.func_70032_d(this)>getRadius()) return false;
                if (input.func_70032_d(this)<getInnerRadius()) return false;
                // The direction is taken to the target's mid-height, found by adding half of
                // field_70131_O, and it runs from the slash position.
                Vec3d distance = input.func_174791_d().func_72441_c(0,input.field_70131_O/2,0).func_178788_d(func_174791_d());
                int plane_angle = (int)Utils.CalculateFacing(distance.field_72450_a,distance.field_72449_c);
                int y_angle = (int)Utils.CalculateFacing(Math.sqrt(distance.field_72449_c*distance.field_72449_c+distance.field_72450_a*distance.field_72450_a),distance.field_72448_b);
                // Samples every whole degree from the start angle to the end angle. The target is
                // accepted as soon as one sample's plane angle and vertical angle are each less
                // than 30 away from the target's own angles.
                for(int angle_add = 0; angle_add < getEndAngle()-getStartAngle(); angle_add++){
                    Vec3d target = new Vec3d(0,0,0);
                    double radians = Math.toRadians(angle_add+getStartAngle());
                    target = target.func_72441_c(unit_x[0] * Math.cos(radians),
                            unit_x[1] * Math.cos(radians), unit_x[2]  * Math.cos(radians));
                    target = target.func_72441_c(unit_y[0] * Math.sin(radians),
                            unit_y[1] * Math.sin(radians), unit_y[2]  * Math.sin(radians));
                    int arc_plane_angle = (int)Utils.CalculateFacing(target.field_72450_a,target.field_72449_c);
                    int arc_y_angle = (int)Utils.CalculateFacing(Math.sqrt(target.field_72449_c*target.field_72449_c+target.field_72450_a*target.field_72450_a),target.field_72448_b);
                    if(Math.abs(arc_plane_angle-plane_angle)<30&&Math.abs(arc_y_angle-y_angle)<30)return true;//roughly 60degrees
                }
                return false;
            });
            // Each accepted entity takes DoEffect's generic damage once, because this block runs
            // only on the tick where living_time is 1.
            for(EntityLivingBase living : targets){
                DoEffect(living);
            }
        }
    }

    /**
     * Left empty so that collisions never damage a target and never remove the slash.
     */
    @Override
    protected void func_70184_a(RayTraceResult pos) {
    }
}
