// Stand-in for Minecraft 1.12.2's EntityXPOrb: an experience orb holding its value.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Lacks the game's movement toward players, aging and pickup.
 */
public class EntityXPOrb extends Entity {
    public int field_70530_e;

    public EntityXPOrb(World world, double x, double y, double z, int value) {
        super(world);
        func_70105_a(0.5F, 0.5F);
        func_70107_b(x, y, z);
        field_70530_e = value;
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) { field_70530_e = tag.func_74765_d("Value"); }

    @Override
    protected void func_70014_b(NBTTagCompound tag) { tag.func_74777_a("Value", (short) field_70530_e); }
}
