// Stand-in for Minecraft 1.12.2's EntityLiving: a mob (its held items and armor come from EntityLivingBase).
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world) {
        super(world);
    }
}
