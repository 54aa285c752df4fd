package threshold.hydrogenation_tinker.Entity;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

/**
 * Base of the mod's rays and slashes: a throwable without gravity that lives living_time ticks.
 * Each update moves it, calls tick, then counts living_time down; it dies at 0.
 */
public abstract class EntityDamageTaker extends EntityThrowable implements IEntityAdditionalSpawnData {
    public float attack;
    public boolean penetrate;
    public int living_time = 100;

    public EntityDamageTaker(World world) {
        super(world);
    }

    public EntityDamageTaker(World world, double x, double y, double z, float attack, EntityLivingBase thrower) {
        this(world, x, y, z, attack, thrower, false);
    }

    public EntityDamageTaker(World world, double x, double y, double z, float attack, EntityLivingBase thrower, boolean penetrate) {
        super(world);
        this.func_70107_b(x, y, z);
        this.attack = attack;
        this.field_70192_c = thrower;
        this.penetrate = penetrate;
    }

    public abstract void tick();

    public abstract void effectEntity(Entity target);

    /**
     * Whether it may strike its own thrower. When false, the throwable's hit test skips the
     * thrower on every update, not only on the first ticks.
     */
    public boolean canLivingSelf() {
        return true;
    }

    @Override
    public void func_70071_h_() {
        if (!canLivingSelf()) this.field_184539_c = this.field_70192_c;
        super.func_70071_h_();
        tick();
        // Slashes strike at living_time 1, so this is the update they end on.
        if (--living_time <= 0) {
            this.func_70106_y();
        }
    }

    @Override
    protected float func_70185_h() {
        return 0.0F;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74776_a("attack", attack);
        compound.func_74768_a("living_time", living_time);
        compound.func_74757_a("penetrate", penetrate);
        if (field_70192_c != null) compound.func_74768_a("thrower", field_70192_c.func_145782_y());
    }

    /**
     * Missing keys leave their fields as they are, so a partial tag (TraitFlyingSword's
     * templates) only changes what it names. The thrower is an entity id looked up again.
     */
    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        if (compound.func_74764_b("attack")) attack = compound.func_74760_g("attack");
        if (compound.func_74764_b("living_time")) living_time = compound.func_74762_e("living_time");
        if (compound.func_74764_b("penetrate")) penetrate = compound.func_74767_n("penetrate");
        if (compound.func_74764_b("thrower")) setThrowerById(compound.func_74762_e("thrower"));
    }

    private void setThrowerById(int id) {
        Entity entity = field_70170_p.func_73045_a(id);
        if (entity instanceof EntityLivingBase) field_70192_c = (EntityLivingBase) entity;
    }

    /**
     * Subclasses read their own data after calling super, in the order writeSpawnData writes it.
     */
    public void readByteSafe(ByteBuf bytes) throws IndexOutOfBoundsException {
        this.attack = bytes.readFloat();
        this.living_time = bytes.readInt();
        this.penetrate = bytes.readBoolean();
        // -1 is written for no thrower.
        setThrowerById(bytes.readInt());
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        buffer.writeFloat(attack);
        buffer.writeInt(living_time);
        buffer.writeBoolean(penetrate);
        buffer.writeInt(field_70192_c == null ? -1 : field_70192_c.func_145782_y());
    }

    /**
     * Data cut short leaves the fields not yet read as they were.
     */
    @Override
    public void readSpawnData(ByteBuf additionalData) {
        try {
            readByteSafe(additionalData);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
