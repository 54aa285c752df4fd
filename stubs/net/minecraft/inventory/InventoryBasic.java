// Stand-in for Minecraft 1.12.2's InventoryBasic: a fixed-size list of stacks.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {
    private final NonNullList<ItemStack> inventoryContents;

    /**
     * Title and customName are ignored here; the game's class keeps them as the inventory's name.
     */
    public InventoryBasic(String title, boolean customName, int slotCount) {
        this.inventoryContents = NonNullList.func_191197_a(slotCount, ItemStack.field_190927_a);
    }

    @Override
    public int func_70302_i_() { return inventoryContents.size(); }

    @Override
    public ItemStack func_70301_a(int index) { return index >= 0 && index < inventoryContents.size() ? inventoryContents.get(index) : ItemStack.field_190927_a; }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        inventoryContents.set(index, stack);
        if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
        func_70296_d();
    }
}
