package threshold.hydrogenation_tinker.Entity;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

import threshold.hydrogenation_tinker.utils.MysticGiftEvent;

/**
 * The flower sea's sweep, shaped as the cosmos ray's, centred on facing (a yaw, as EntitySlashNew
 * measures angles). While split is above 0, its strike makes the next ray one radius further
 * along the facing.
 */
public class EntityFlowerSeaRay extends EntityCosmosRay {
    public double facing;
    public int split;

    public EntityFlowerSeaRay(World world) {
        super(world);
    }

    public EntityFlowerSeaRay(World world, double x, double y, double z, float attack, EntityLivingBase thrower, double facing, int split) {
        super(world, x, y, z, 0, 0, 0, attack, thrower, 0);
        this.facing = facing;
        this.split = split;
    }

    @Override
    public void tick() {
        super.tick();
        if (living_time != 1 || field_70170_p.field_72995_K || split <= 0 || field_70192_c == null) return;
        // A yaw of 0 faces +z, the same heading CalculateFacing(x, z) - 90 reads back.
        double radians = Math.toRadians(facing + 90);
        EntityFlowerSeaRay next = new EntityFlowerSeaRay(field_70170_p, field_70165_t + Math.cos(radians) * getRadius(), field_70163_u, field_70161_v + Math.sin(radians) * getRadius(), attack, field_70192_c, facing, split - 1);
        MysticGiftEvent.SplitByFlower event = new MysticGiftEvent.SplitByFlower(field_70192_c, field_70192_c.func_184614_ca(), this, next);
        if (!MinecraftForge.EVENT_BUS.post(event) && event.getNewPart() != null) {
            field_70170_p.func_72838_d(event.getNewPart());
        }
    }

    /**
     * Its attack as plain damage from its thrower, as EntityRay's hit deals, so the thrower's
     * flower sea trait does not fire again from its own ray.
     */
    @Override
    public void effectEntity(Entity target) {
        if (!(target instanceof EntityLivingBase) || target == field_70192_c || ignored.contains(target)) return;
        target.func_70097_a(new EntityDamageSource("generic", field_70192_c), attack);
    }

    @Override
    public int getStartAngle() {
        return (int) (facing + 45);
    }

    @Override
    public int getAngleAddition() {
        return -90;
    }

    @Override
    public float getRadius() {
        return 4;
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        this.facing = compound.func_74769_h("facing");
        this.split = compound.func_74762_e("split");
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74780_a("facing", facing);
        compound.func_74768_a("split", split);
    }

    @Override
    public void readByteSafe(ByteBuf bytes) throws IndexOutOfBoundsException {
        super.readByteSafe(bytes);
        this.facing = bytes.readDouble();
        this.split = bytes.readInt();
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        super.writeSpawnData(buffer);
        buffer.writeDouble(facing);
        buffer.writeInt(split);
    }
}
