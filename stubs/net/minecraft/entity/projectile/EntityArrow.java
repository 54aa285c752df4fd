// Stand-in for Minecraft 1.12.2's EntityArrow: an arrow with its shooter and damage.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityArrow extends Entity {
    public Entity field_70250_c;
    private double damage = 2.0D;

    public EntityArrow(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    /**
     * Registers no tracked data, unlike the game's arrow, which registers its critical flag.
     */
    @Override
    protected void func_70088_a() {
    }

    public void func_70239_b(double damage) { this.damage = damage; }

    public double func_70242_d() { return damage; }

    @Override
    public void func_70014_b(NBTTagCompound tag) { tag.func_74780_a("damage", damage); }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        if (tag.func_74764_b("damage")) damage = tag.func_74769_h("damage");
    }
}
