/*
 * A delayed 270-degree slash of radius 4 lasting 16 ticks that stays on field_70192_c until the
 * swing begins. While living_time is above getSwingTime, tick moves it to that entity's position
 * at half its field_70131_O height and re-reads start_angle from it; after that the shared sweep
 * runs. On a hit it either deals attack damage or, when yellow, removes health directly. Angles
 * and the yellow flag are kept in both NBT and spawn data.
 */
package threshold.hydrogenation_tinker.Entity;

import io.netty.buffer.ByteBuf;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.utils.Utils;

public class EntityWindSlash extends EntitySlashNew {
    public int start_angle;
    public int horizontal_angle;
    public int vertical_angle;
    public boolean yellow = false;

    public EntityWindSlash(World world) {
        super(world);
    }

    public EntityWindSlash(World world, double posx, double posy, double posz, float ATTACK, EntityLivingBase owner) {
        super(world, posx, posy, posz, ATTACK, owner);
        // The owner's field_70177_z plus 135; with a sweep of -270 the arc's midpoint is that
        // value again.
        this.start_angle = (int) (owner.field_70177_z + 135);
        // set position directly
        this.func_70107_b(field_70192_c.field_70165_t, field_70192_c.field_70163_u + field_70192_c.field_70131_O / 2.0F, field_70192_c.field_70161_v);
        // Random integer from -30 to 29, within the 60 degree bound that EntitySlashNew.tick
        // tests.
        this.horizontal_angle = (int) (Math.random() * 60d) - 30;
        // Set true here and switched to false in tick once the swing starts.
        this.func_82142_c(true);
    }

    /**
     * Adds a delay before the swing. setDelay(5) gives living_time 21, and while it stays above
     * 16, tick only follows the owner.
     */
    public void setDelay(int time) {
        this.living_time = this.getSwingTime() + time;
    }

    @Override
    public int getSwingTime() {
        return 16;
    }

    @Override
    public int getStartAngle() {
        return this.start_angle;
    }

    @Override
    public int getAngleAddition() {
        return -270;
    }

    @Override
    public float getRadius() {
        return 4;
    }

    @Override
    public int getVerticalAngle() {
        return 0;
    }

    @Override
    public int getHorizontalAngle() {
        return horizontal_angle;
    }

    @Override
    public float[] getColor() {
        if (this.yellow) return new float[]{1, 1, 0};
        else return new float[]{1, 0, 0};
    }

    @Override
    public void tick() {
        // While living_time is above 16 the superclass tick does not run, so the sweep and hit
        // test wait for the delay to end.
        if (this.living_time <= this.getSwingTime()) {
            this.func_82142_c(false);
            super.tick();
        } else {
            this.func_70107_b(field_70192_c.field_70165_t, field_70192_c.field_70163_u + field_70192_c.field_70131_O / 2.0F, field_70192_c.field_70161_v);
            this.start_angle = (int) (field_70192_c.field_70177_z + 135);
        }
    }

    @Override
    public void effectEntity(@Nonnull Entity target) {
        if (!(target instanceof EntityLivingBase)) return;
        // field_70192_c is spared unless HydrogenationConfig.joking is set.
        if (target == this.field_70192_c && !HydrogenationConfig.joking) return;
        EntityLivingBase living = (EntityLivingBase) target;
        if (this.yellow) {
            // field_70172_ad is zeroed before each func_70097_a call in both branches.
            living.field_70172_ad = 0;
            living.func_70097_a(DamageSource.func_76358_a(field_70192_c), 0);
            // The loss ignores attack: the larger of 0.5 and 1% of func_110138_aP, so 20 gives 0.5
            // and 300 gives 3. When Utils.isBoss holds for field_70192_c, not the target, the loss
            // is a flat 1.
            if (!Utils.isBoss(field_70192_c)) living.func_70606_j(living.func_110143_aJ() - Math.max(0.5f, living.func_110138_aP() * 0.01f));
            else living.func_70606_j(living.func_110143_aJ() - 1f);
            // If that leaves func_110143_aJ at 0 or below, func_70106_y is called on the target.
            if (living.func_110143_aJ() <= 0) {
                living.func_70106_y();
            }
        } else {
            living.field_70172_ad = 0;
            living.func_70097_a(DamageSource.func_76358_a(field_70192_c), attack);
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        this.start_angle = compound.func_74762_e("start");
        this.horizontal_angle = compound.func_74762_e("horizontal");
        this.vertical_angle = compound.func_74762_e("vertical");
        this.yellow = compound.func_74767_n("yellow");
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("start", this.start_angle);
        compound.func_74768_a("horizontal", this.horizontal_angle);
        compound.func_74768_a("vertical", this.vertical_angle);
        compound.func_74757_a("yellow", this.yellow);
    }

    @Override
    public void readByteSafe(ByteBuf bytes) throws IndexOutOfBoundsException {
        super.readByteSafe(bytes);
        // Read order must match writeSpawnData: superclass data, then start, horizontal and
        // vertical as ints, then yellow.
        this.start_angle = bytes.readInt();
        this.horizontal_angle = bytes.readInt();
        this.vertical_angle = bytes.readInt();
        this.yellow = bytes.readBoolean();
    }

    @Override
    public void writeSpawnData(@Nonnull ByteBuf buffer) {
        super.writeSpawnData(buffer);
        buffer.writeInt(start_angle);
        buffer.writeInt(horizontal_angle);
        buffer.writeInt(vertical_angle);
        buffer.writeBoolean(yellow);
    }
}
