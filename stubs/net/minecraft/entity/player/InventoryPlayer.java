// Stand-in for Minecraft 1.12.2's InventoryPlayer: main (36), armor (4) and off-hand (1) slots, selected slot, cursor stack.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * markDirty keeps the interface's empty body here, whereas the game's player inventory counts each
 * change.
 */
public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> all = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    private ItemStack cursor = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) { field_70458_d = player; }

    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }

    @Override
    public int func_70302_i_() { return 41; }

    @Override
    public ItemStack func_70301_a(int index) {
        for (NonNullList<ItemStack> list : all) {
            if (index < list.size()) return list.get(index);
            index -= list.size();
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        for (NonNullList<ItemStack> list : all) {
            if (index < list.size()) {
                list.set(index, stack);
                return;
            }
            index -= list.size();
        }
    }

    public ItemStack func_70445_o() { return cursor; }

    public void func_70437_b(ItemStack stack) { cursor = stack; }

    // Host: each stack's Item.onUpdate once, as the game does every player tick.
    public void tickItems() {
        for (NonNullList<ItemStack> list : all)
            for (int i = 0; i < list.size(); i++) {
                ItemStack s = list.get(i);
                if (!s.func_190926_b()) s.func_77973_b().func_77663_a(s, field_70458_d.field_70170_p, field_70458_d, i, field_70461_c == i);
            }
    }
}
