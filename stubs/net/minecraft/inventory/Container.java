// Stand-in for Minecraft 1.12.2's Container: slots, slot clicks (pick up, place, shift-click), stack merging and closing.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    /**
     * Gives an empty stack here; the game's default returns the slot's own stack.
     */
    public ItemStack func_82846_b(EntityPlayer player, int index) { return ItemStack.field_190927_a; }

    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        if (!inv.func_70445_o().func_190926_b()) {
            player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(ItemStack.field_190927_a);
        }
    }

    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player) {
        // The game treats id -999 as a click outside the window that drops the cursor stack; here
        // it, like any other out-of-range id, does nothing.
        if (slotId < 0 || slotId >= field_75151_b.size()) return ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            if (!slot.func_82869_a(player)) return ItemStack.field_190927_a;
            ItemStack result = func_82846_b(player, slotId).func_77946_l();
            for (ItemStack moved = result; !moved.func_190926_b() && slot.func_75211_c().func_77969_a(moved); moved = func_82846_b(player, slotId))
                result = moved.func_77946_l();
            return result;
        }
        InventoryPlayer inv = player.field_71071_by;
        if (type == ClickType.SWAP && dragType >= 0 && dragType < 9) {
            ItemStack hot = inv.func_70301_a(dragType), inSlot = slot.func_75211_c();
            if (hot.func_190926_b() && !inSlot.func_190926_b() && slot.func_82869_a(player)) {
                inv.func_70299_a(dragType, inSlot);
                slot.func_75215_d(ItemStack.field_190927_a);
                slot.func_190901_a(player, inSlot);
            } else if (!hot.func_190926_b() && slot.func_75214_a(hot) && (inSlot.func_190926_b() || slot.func_82869_a(player))
                    && hot.func_190916_E() <= slot.func_178170_b(hot)) {
                slot.func_75215_d(hot);
                inv.func_70299_a(dragType, inSlot);
                if (!inSlot.func_190926_b()) slot.func_190901_a(player, inSlot);
            }
            return ItemStack.field_190927_a;
        }
        // THROW, CLONE, QUICK_CRAFT and PICKUP_ALL clicks do nothing here, unlike in the game.
        if (type != ClickType.PICKUP || (dragType != 0 && dragType != 1)) return ItemStack.field_190927_a;
        ItemStack held = inv.func_70445_o();
        ItemStack inSlot = slot.func_75211_c();
        ItemStack result = inSlot.func_77946_l();
        if (inSlot.func_190926_b()) {
            if (!held.func_190926_b() && slot.func_75214_a(held)) {
                int n = Math.min(dragType == 0 ? held.func_190916_E() : 1, slot.func_178170_b(held));
                slot.func_75215_d(held.func_77946_l());
                slot.func_75211_c().func_190920_e(n);
                held.func_190918_g(n);
            }
        } else if (slot.func_82869_a(player)) {
            if (held.func_190926_b()) {
                int n = dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                inv.func_70437_b(slot.func_75209_a(n));
                if (inSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
                slot.func_190901_a(player, inv.func_70445_o());
            } else if (slot.func_75214_a(held)) {
                if (inSlot.func_77969_a(held) && ItemStack.func_77970_a(inSlot, held)) {
                    int n = Math.min(dragType == 0 ? held.func_190916_E() : 1, Math.min(slot.func_178170_b(held), held.func_77976_d()) - inSlot.func_190916_E());
                    if (n > 0) {
                        held.func_190918_g(n);
                        inSlot.func_190917_f(n);
                    }
                } else if (held.func_190916_E() <= slot.func_178170_b(held)) {
                    slot.func_75215_d(held);
                    inv.func_70437_b(inSlot);
                }
            }
            slot.func_75218_e();
        }
        return result;
    }

    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean merged = false;
        if (stack.func_77976_d() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.func_190926_b() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                ItemStack in = slot.func_75211_c();
                if (!in.func_190926_b() && in.func_77969_a(stack) && ItemStack.func_77970_a(stack, in)) {
                    int max = Math.min(slot.func_75219_a(), stack.func_77976_d());
                    int n = Math.min(stack.func_190916_E(), max - in.func_190916_E());
                    if (n > 0) {
                        stack.func_190918_g(n);
                        in.func_190917_f(n);
                        slot.func_75218_e();
                        merged = true;
                    }
                }
            }
        }
        for (int i = reverse ? end - 1 : start; !stack.func_190926_b() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = field_75151_b.get(i);
            if (!slot.func_75211_c().func_190926_b() || !slot.func_75214_a(stack)) continue;
            int n = Math.min(stack.func_190916_E(), slot.func_178170_b(stack));
            ItemStack put = stack.func_77946_l();
            put.func_190920_e(n);
            stack.func_190918_g(n);
            slot.func_75215_d(put);
            merged = true;
            break;
        }
        return merged;
    }
}
