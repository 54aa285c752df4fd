/*
 * Adds a single float, type, to EntityRay and carries it through NBT and through spawn data after
 * the inherited fields.
 */
package threshold.hydrogenation_tinker.Entity;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * The ray of an environmental swing; PacketEnvironmentalSwing spawns it with type 0.1 or 0.5.
 */
public class EntityEnvironmentalRay extends EntityRay {
    public float type;

    public EntityEnvironmentalRay(World world) {
        super(world);
    }

    /**
     * The player is passed on as the thrower, along with the position, motion and attack.
     */
    public EntityEnvironmentalRay(World world, double x, double y, double z, double vx, double vy, double vz, float attack, EntityPlayer player, float type) {
        super(world, x, y, z, vx, vy, vz, attack, player);
        this.type = type;
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // A tag without "type" reads back as 0.
        this.type = compound.func_74760_g("type");
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74776_a("type", type);
    }

    @Override
    public void readByteSafe(ByteBuf bytes) throws IndexOutOfBoundsException {
        super.readByteSafe(bytes);
        // Read last, because writeSpawnData appends it after EntityRay's own fields.
        this.type = bytes.readFloat();
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        super.writeSpawnData(buffer);
        buffer.writeFloat(type);
    }
}
