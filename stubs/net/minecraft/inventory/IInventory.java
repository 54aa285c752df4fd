// Stand-in for Minecraft 1.12.2's IInventory: indexed stack storage; the optional members have the game's defaults.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/**
 * Every member of the game's interface is abstract; these default bodies exist only here.
 */
public interface IInventory {
    int func_70302_i_();

    ItemStack func_70301_a(int index);

    void func_70299_a(int index, ItemStack stack);

    default ItemStack func_70298_a(int index, int count) {
        ItemStack s = func_70301_a(index);
        if (s.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack split = s.func_77946_l();
        split.func_190920_e(Math.min(count, s.func_190916_E()));
        s.func_190918_g(split.func_190916_E());
        if (s.func_190926_b()) func_70299_a(index, ItemStack.field_190927_a);
        func_70296_d();
        return split;
    }

    default int func_70297_j_() { return 64; }

    default void func_70296_d() {
    }

    default boolean func_94041_b(int index, ItemStack stack) { return true; }

    default void func_174888_l() {
        for (int i = 0; i < func_70302_i_(); i++) func_70299_a(i, ItemStack.field_190927_a);
    }
}
