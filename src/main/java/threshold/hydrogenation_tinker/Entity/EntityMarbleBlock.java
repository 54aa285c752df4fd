/*
 * A large block entity, tied to an owner by entity id, that damages whatever it touches on the
 * server and removes itself after a fixed age. Each update forces a downward speed of 0.5 and
 * counts entityAge. When getFollowingEntity finds the owner, collisions credit the damage to it.
 * Age, owner id and damage are saved to NBT and read back under matching keys.
 */
package threshold.hydrogenation_tinker.Entity;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityFlying;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityMarbleBlock extends EntityFlying {
    private int entityAge = 0;
    private int playerId = 0;
    private float damage = 0.0f;

    public EntityMarbleBlock(World worldIn) {
        super(worldIn);
        // A 2 by 5 box; the owning constructor goes through here too.
        func_70105_a(2.0F, 5.0F);
    }

    public EntityMarbleBlock(World worldIn, double x, double y, double z, float damage, EntityLivingBase user) {
        this(worldIn);
        func_70080_a(x, y, z, 0.0f, 0.0f);
        playerId = user.func_145782_y();
        this.damage = damage;
        this.field_70145_X = true;
    }

    @Nullable
    public EntityLivingBase getFollowingEntity() {
        Entity entity = this.func_130014_f_().func_73045_a(this.playerId);
        if (entity != null && !entity.field_70128_L && entity instanceof EntityLivingBase)
            return (EntityLivingBase) entity;
        else
            return null;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Maximum health set to Integer.MAX_VALUE.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(Integer.MAX_VALUE);
    }

    @Override
    protected void func_82167_n(Entity entityIn) {
        // Unlike EntityEnhancedSword, there is no living-entity or hurt-time check, so every
        // non-owner entity touched is damaged on each collision.
        if (!(entityIn instanceof EntityMarbleBlock) && getFollowingEntity() != entityIn && !func_130014_f_().field_72995_K)
        {
            if (getFollowingEntity() != null)
            {
                // The damage source names the owner as the attacker, so the hit is credited to it.
                entityIn.func_70097_a(DamageSource.func_76358_a(getFollowingEntity()), damage);
            } else
            {
                entityIn.func_70097_a(DamageSource.field_76377_j, damage);
            }
        }
    }

    @Override
    public void func_70030_z() {
        super.func_70030_z();
        entityAge++;
        // Set on every update, after the superclass update, so the downward speed is always 0.5.
        field_70181_x = -0.5;
        // entityAge is incremented first, so removal happens on the 61st update.
        if (entityAge > 60) {
            this.func_70106_y();
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // Keys must match the reader below.
        compound.func_74768_a("entityAge", entityAge);
        compound.func_74768_a("owner", playerId);
        compound.func_74776_a("damage", damage);

    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        entityAge = compound.func_74762_e("entityAge");
        playerId = compound.func_74762_e("owner");
        damage = compound.func_74760_g("damage");
    }
}
