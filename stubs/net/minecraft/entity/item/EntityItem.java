// Stand-in for Minecraft 1.12.2's EntityItem: an item stack lying in the world, falling under gravity.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private int pickupDelay;

    public EntityItem(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        func_70107_b(x, y, z);
        item = stack;
    }

    @Override
    protected void func_70088_a() {
    }

    public ItemStack func_92059_d() { return item; }

    public void func_174867_a(int ticks) { pickupDelay = ticks; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (item.func_190926_b()) func_70106_y();
        // Counts down even at 32767, which the game keeps as an endless delay; items here never
        // age out or merge.
        if (pickupDelay > 0) pickupDelay--;
        field_70181_x -= 0.04;
        move(field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.98;
        field_70181_x *= 0.98;
        field_70179_y *= 0.98;
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        pickupDelay = tag.func_74765_d("PickupDelay");
        item = new ItemStack(tag.func_74775_l("Item"));
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74777_a("PickupDelay", (short) pickupDelay);
        if (!item.func_190926_b()) tag.func_74782_a("Item", item.func_77955_b(new NBTTagCompound()));
    }
}
