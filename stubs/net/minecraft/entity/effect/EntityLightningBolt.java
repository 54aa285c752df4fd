// Stand-in for Minecraft 1.12.2's EntityLightningBolt: a bolt that lives a few ticks; unless effect-only it strikes entities within 3 blocks for 5.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class EntityLightningBolt extends Entity {
    private final boolean effectOnly;
    private int lightningState = 2;

    public EntityLightningBolt(World world, double x, double y, double z, boolean effectOnly) {
        super(world);
        this.effectOnly = effectOnly;
        func_70012_b(x, y, z, 0.0F, 0.0F);
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (--lightningState < 0) {
            func_70106_y();
            return;
        }
        // Calls attackEntityFrom for 5 directly; the game posts EntityStruckByLightningEvent and
        // calls onStruckByLightning, which also sets fire.
        if (!effectOnly && !field_70170_p.field_72995_K)
            for (Entity e : field_70170_p.func_72839_b(this, new AxisAlignedBB(field_70165_t - 3, field_70163_u - 3, field_70161_v - 3,
                    field_70165_t + 3, field_70163_u + 9, field_70161_v + 3)))
                e.func_70097_a(DamageSource.field_180137_b, 5.0F);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }
}
