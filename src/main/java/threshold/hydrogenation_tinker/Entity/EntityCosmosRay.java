/*
 * Supplies the swing hooks that its slash base reads: an 8-tick swing of radius range, with no
 * vertical or horizontal tilt, and an angle span chosen by type. Each hit goes through
 * Utils.tinkerAttack on behalf of the thrower, skipping the thrower itself and anything in the
 * inherited ignored collection. type, start_angle and range are saved to NBT and appended to the
 * spawn data after the base fields, then read back in that order.
 */
package threshold.hydrogenation_tinker.Entity;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import threshold.hydrogenation_tinker.utils.Utils;

/**
 * The ark field's sweep. Type 1, the full-charge swing, sweeps a full circle from start_angle;
 * type 0 a half circle.
 */
public class EntityCosmosRay extends EntitySlashNew {
    /**
     * Neither constructor sets this, so it stays 0 unless assigned after construction and before
     * the spawn data is written.
     */
    public int start_angle;
    /**
     * getRadius narrows this to a float.
     */
    public double range = 8;
    public int type;

    public EntityCosmosRay(World world) {
        super(world);
    }

    /**
     * The velocity becomes the entity's motion, and penetrate is left false by the base
     * constructor.
     */
    public EntityCosmosRay(World world, double x, double y, double z, double vx, double vy, double vz, float attack, EntityLivingBase thrower, int type) {
        super(world, x, y, z, attack, thrower);
        this.field_70159_w = vx;
        this.field_70181_x = vy;
        this.field_70179_y = vz;
        this.type = type;
    }

    @Override
    public void effectEntity(Entity target) {
        // Non-living targets, the thrower and ignored entities take no damage.
        if (!(target instanceof EntityLivingBase) || target == field_70192_c || ignored.contains(target)) return;
        Utils.tinkerAttack((EntityLivingBase) target, field_70192_c, attack);
    }

    @Override
    public int getSwingTime() {
        return 8;
    }

    @Override
    public int getStartAngle() {
        return start_angle;
    }

    @Override
    public int getAngleAddition() {
        // Any type other than 1 gives the half sweep, so an unknown type still swings -180
        // degrees.
        return type == 1 ? -360 : -180;
    }

    @Override
    public float getRadius() {
        return (float) range;
    }

    @Override
    public int getVerticalAngle() {
        return 0;
    }

    @Override
    public int getHorizontalAngle() {
        return 0;
    }

    /**
     * The texture carries the colour, so RenderSlash gets no tint.
     */
    @Override
    public float[] getColor() {
        return new float[0];
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        this.type = compound.func_74762_e("type");
        this.start_angle = compound.func_74762_e("start");
        // Unlike the base class, these reads ignore whether the key exists, so a tag without
        // "range" sets the radius to 0.
        this.range = compound.func_74769_h("range");
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("type", type);
        compound.func_74768_a("start", start_angle);
        compound.func_74780_a("range", range);
    }

    @Override
    public void readByteSafe(ByteBuf bytes) throws IndexOutOfBoundsException {
        super.readByteSafe(bytes);
        // Read in the order writeSpawnData writes them: type, start, then range.
        this.type = bytes.readInt();
        this.start_angle = bytes.readInt();
        this.range = bytes.readDouble();
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        super.writeSpawnData(buffer);
        buffer.writeInt(type);
        buffer.writeInt(start_angle);
        buffer.writeDouble(range);
    }
}
