// Stand-in for Minecraft 1.12.2's EntityFlying: a mob that moves by its motion without gravity.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityFlying extends EntityLiving {
    public EntityFlying(World world) {
        super(world);
    }

    @Override
    protected void travel() {
        move(field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.91;
        field_70181_x *= 0.91;
        field_70179_y *= 0.91;
    }
}
