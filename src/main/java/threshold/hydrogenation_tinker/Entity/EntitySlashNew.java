/*
 * Abstract sweeping slash that turns through an arc over getSwingTime ticks and, on the tick when
 * living_time equals 1 and field_72995_K is false, hits the entities the arc covers. Subclasses
 * supply the arc as a start angle and a signed sweep in degrees, plus radius, tick count and
 * color. getCollectTime and getAngleRotated turn these into the current heading, which tick passes
 * to func_70101_b every tick. Hit candidates come from a box query filtered by radius and angle;
 * entries in ignored are skipped and the rest go to effectEntity.
 */
package threshold.hydrogenation_tinker.Entity;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;

import threshold.hydrogenation_tinker.utils.Utils;

/**
 * New slash.
 */
@ParametersAreNonnullByDefault
public abstract class EntitySlashNew extends EntityDamageTaker {
    /**
     * Entities that tick skips when applying effectEntity; a LinkedList, so duplicates from
     * addIgnores are kept and contains still matches them.
     */
    public List<Entity> ignored = new LinkedList<>();

    public EntitySlashNew(World world) {
        super(world);
        this.func_70105_a(1.0F, 1.0F);
        // tick makes this same call at its start, so the heading set here is replaced as soon as
        // the entity ticks.
        this.func_70101_b((float) Utils.handleAngle(getAngleRotated() - 45d), this.field_70125_A);
        this.living_time = getSwingTime() + 1;
        this.field_70145_X = true;
    }

    public EntitySlashNew(World world, double posx, double posy, double posz, float ATTACK, EntityLivingBase owner) {
        super(world, posx, posy, posz, ATTACK, owner, true);
        this.func_70105_a(1.0F, 1.0F);
        this.func_70101_b((float) Utils.handleAngle(getAngleRotated() - 45d), this.field_70125_A);
        this.field_70145_X = true;
        this.living_time = getSwingTime() + 1;
    }

    public abstract int getSwingTime();

    public abstract int getStartAngle();

    public abstract int getAngleAddition();

    public abstract float getRadius();

    public abstract int getVerticalAngle();

    public abstract int getHorizontalAngle();

    public abstract float[] getColor();

    public double getFacing() {
        // Midpoint of the arc: with start 100 and addition -90 the result is 55.
        return getStartAngle() + getAngleAddition() / 2d;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public EntitySlashNew addIgnores(List<Entity> ignore) {
        ignored.addAll(ignore);
        return this;
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // Entries are the numeric ids written by func_70014_b; each is looked up in field_70170_p,
        // and ids with no matching entity are dropped, so the list can come back shorter.
        for (NBTBase item : compound.func_150295_c("ignored", Constants.NBT.TAG_INT)) {
            if (!(item instanceof NBTTagInt)) continue;
            Entity find = field_70170_p.func_73045_a(((NBTTagInt) item).func_150287_d());
            if (find != null) ignored.add(find);
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // This local list shadows the field; the loop below reads the field through this.ignored.
        NBTTagList ignored = new NBTTagList();
        for (Entity entity : this.ignored) {
            ignored.func_74742_a(new NBTTagInt(entity.func_145782_y()));
        }
        compound.func_74782_a("ignored", ignored);
    }

    /**
     * As a slash, it can not damage himself.
     */
    @Override
    public boolean canLivingSelf() {
        return false;
    }

    /**
     * Ticks the arc holds at its end, scaled so each 45 degrees of sweep takes the same share of
     * getSwingTime: 90 degrees over 8 ticks gives 4, 270 over 16 gives about 2.67. A sweep of 0
     * gives Infinity from the float division.
     */
    public float getCollectTime() {
        float swing_length = Math.abs(getAngleAddition());
        return (45.0f / swing_length) * getSwingTime();
    }

    public double getAngleRotated() {
        // Holds at start+addition once living_time minus the collect time is 1 or less, otherwise
        // moves linearly. With start 0, addition -90, swing 8 and collect 4: living_time 8 gives
        // 0, 7 gives -22.5, 6 gives -45, 5 or lower gives -90, and 9 gives 22.5, past the start.
        float first_stage_time = (this.living_time - getCollectTime());
        if (first_stage_time <= 1) {
            // do not rotate, just show piles of slash
            return Utils.handleAngle(getStartAngle() + getAngleAddition());
        }
        float first_stage_duration = getSwingTime() - getCollectTime();
        double angle = getStartAngle() + getAngleAddition() * (1 - (first_stage_time / first_stage_duration));
        return Utils.handleAngle(angle);
    }

    @Override
    public void tick() {
        this.func_70101_b((float) Utils.handleAngle(getAngleRotated() - 45), this.field_70125_A);

        if (living_time == 1 && !field_70170_p.field_72995_K) {
            // calculate offset angle
            double splash_angle = Math.toRadians(Math.abs(this.getAngleAddition()));
            double splash_length;
            // from a right angle on, the spread is capped at the diameter
            if (splash_angle >= Math.PI / 2d) splash_length = 2f * this.getRadius();
            else splash_length = 2d * Math.tan(splash_angle / 2d) * getRadius();

            double vertical = Utils.handleAngle(this.getVerticalAngle());
            double horizontal = Utils.handleAngle(this.getHorizontalAngle());
            // Folds vertical back into -90..90, so 120 becomes 60 and -150 becomes -30.
            if (vertical > 90) vertical = 180 - vertical;
            if (vertical < -90) vertical = -180 - vertical;
            List<Entity> list;

            // With both angles within 60 degrees, the query box is 2*radius wide but only
            // splash_length tall, and entities must lie in the subclass's own arc; otherwise a
            // full cube is used with a fixed 30 degree sector centred on getFacing.
            if (!(vertical < -60 || vertical > 60 || horizontal > 60 || horizontal < -60)) {
                list = field_70170_p.func_175647_a(Entity.class, new AxisAlignedBB(field_70165_t - getRadius(), field_70163_u - splash_length / 2d, field_70161_v - getRadius(), field_70165_t + getRadius(), field_70163_u + splash_length / 2d, field_70161_v + getRadius()), entity -> {
                    // Null entries pass; field_70192_c and anything whose func_70032_d from this
                    // slash exceeds the radius are rejected before the angle test.
                    if (entity == null) return true;
                    if (entity == this.field_70192_c) return false;
                    if (entity.func_70032_d(EntitySlashNew.this) > getRadius()) return false;
                    Vec3d direction = entity.func_174791_d().func_178788_d(func_174791_d());
                    // given value will not be too large or small
                    double angle = Utils.handlePositiveAngle(Utils.CalculateFacing(direction.field_72450_a, direction.field_72449_c) - 90);
                    double start = Utils.handlePositiveAngle(getStartAngle());
                    double addition = getAngleAddition();
                    return Utils.isInRange(angle, start, addition);
                });
            } else {
                list = field_70170_p.func_175647_a(Entity.class, new AxisAlignedBB(field_70165_t - getRadius(), field_70163_u - getRadius(), field_70161_v - getRadius(), field_70165_t + getRadius(), field_70163_u + getRadius(), field_70161_v + getRadius()), entity -> {
                    if (entity == null) return true;
                    if (entity == this.field_70192_c) return false;
                    if (entity.func_70032_d(EntitySlashNew.this) > getRadius()) return false;
                    Vec3d direction = entity.func_174791_d().func_178788_d(func_174791_d());
                    double angle = Utils.handlePositiveAngle(Utils.CalculateFacing(direction.field_72450_a, direction.field_72449_c) - 90);
                    // Starting 15 degrees before getFacing centres the 30 degree span on it.
                    double start = Utils.handlePositiveAngle(getFacing() - 30 / 2d);
                    double addition = 30;
                    return Utils.isInRange(angle, start, addition);
                });
            }

            list.forEach(entity -> {
                // Each listed entity not in ignored gets effectEntity once, since this block runs
                // only on the tick where living_time is 1.
                if (ignored.contains(entity)) return;
                this.effectEntity(entity);
            });
        }
    }

    /**
     * Left empty, so a RayTraceResult passed here has no effect for any slash.
     */
    @Override
    protected void func_70184_a(RayTraceResult result) {
    }
}
