/*
 * Lets a player edit the field generator stacks stored on a tool. The constructor reads the
 * "stacks" list from the tool's flexibleField modifier tag into a five-slot InventoryToTag and
 * adds those slots and the player's inventory. When the container is closed, func_75134_a writes
 * the slots back into the same list object that the tag holds, so the tool's tag is updated in
 * place. Container slot indices run 0–4 for generators, 5–31 for the main inventory and 32–40 for
 * the hotbar.
 */
package threshold.hydrogenation_tinker.gui;

import java.util.function.Predicate;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import slimeknights.tconstruct.library.utils.TinkerUtil;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.Items.ItemFieldGenerator;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ContainerFlexibleField extends Container
{
    public InventoryToTag inventory;
    /**
     * Points at the list inside the tool's tag, not a copy, so writes to it change the tool.
     */
    public NBTTagList reference;
    /**
     * Hotbar index (0–8) of the slot that cannot be taken from, or -1 for none.
     */
    public int locked;


    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player) {
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }

    public ContainerFlexibleField(ItemStack tool, EntityPlayer player) {
        // -1 matches no hotbar index, so no slot is locked.
        this(tool, player, -1);
    }

    @SuppressWarnings("ConstantConditions")
    public ContainerFlexibleField(ItemStack tool, EntityPlayer player, int lock) {
        locked = lock;
        NBTTagCompound tag = TinkerUtil.getModifierTag(tool, Hydrogenation_tinker.Traits.flexibleField.identifier);
        NBTBase stacks = tag.func_74781_a("stacks");
        // If "stacks" is missing or not a list, a new empty list is stored, so reference always
        // points to a list held by the tag.
        if (!(stacks instanceof NBTTagList)) {
            stacks = new NBTTagList();
            tag.func_74782_a("stacks", stacks);
        }
        reference = (NBTTagList) stacks;
        // Only ItemFieldGenerator stacks pass the predicate.
        inventory = new InventoryToTag("Fields", stack -> stack.func_77973_b() instanceof ItemFieldGenerator, 5);
        inventory.readFromList(reference);
        // field generator slots, 18 pixels apart
        for (int j = 0; j < inventory.func_70302_i_(); j++) {
            // Generator slot j sits at x = 44 + 18j, y = 20, so the five slots span x 44 to 116;
            // each slot's check defers to the inventory's func_94041_b and so to the predicate.
            func_75146_a(
                    new Slot(inventory, j, 44 + j * 18, 20) {
                        @Override
                        public boolean func_75214_a(ItemStack stack) {
                            return field_75224_c.func_94041_b(getSlotIndex(), stack);
                        }
                    }
            );
        }

        InventoryPlayer playerInventory = player.field_71071_by;
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // The +9 skips player indices 0–8, which are the hotbar; for example, row 1,
                // column 2 is player slot 20, drawn at (44, 69).
                func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, row * 18 + 51));
            }
        }
        for (int hotbarSlot = 0; hotbarSlot < 9; ++hotbarSlot) {
            Slot slot;
            // Only a lock value in 0–8 locks a hotbar slot.
            if (hotbarSlot == lock) {
                // the slot holding the opened tool cannot be taken from
                slot =
                        new Slot(playerInventory, hotbarSlot, 8 + hotbarSlot * 18, 109) {
                            @Override
                            public boolean func_82869_a(EntityPlayer playerIn) {
                                return false;
                            }
                        };
            } else {
                slot = new Slot(playerInventory, hotbarSlot, 8 + hotbarSlot * 18, 109);
            }
            func_75146_a(slot);
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return true;
    }

    //shift点击
    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        // The returned value is a copy of the stack from before the move, or the empty stack if
        // nothing was moved.
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            itemstack = slotStack.func_77946_l();
            // A stack from a generator slot (index < 5) goes to slots 5 to the end, searched from
            // the end; a stack from the player's slots goes to generator slots 0–4. If the merge
            // fails, the empty stack is returned.
            if (index < inventory.func_70302_i_()) {
                if (!this.func_75135_a(slotStack, inventory.func_70302_i_(), this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!this.func_75135_a(slotStack, 0, inventory.func_70302_i_(), false)) {
                return ItemStack.field_190927_a;
            }

            // An emptied stack is replaced by the empty-stack constant; otherwise the slot is
            // marked changed.
            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return itemstack;
    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        super.func_75134_a(playerIn);
        // Writing back after the super call stores the final slot contents into the tool's tag.
        inventory.writeToTag(reference);
    }

    public static class InventoryToTag extends InventoryBasic {

        Predicate<ItemStack> predicate;

        public InventoryToTag(String title, Predicate<ItemStack> canPut, int slotCount) {
            super(title, false, slotCount);
            predicate = canPut;
        }

        public void readFromList(Iterable<NBTBase> items) {
            // The inventory is cleared first; entries that are not compounds become empty slots at
            // the same index, and entries beyond the slot count are not read.
            this.func_174888_l();
            int index = 0;
            for (NBTBase item : items) {
                if (index >= func_70302_i_())
                    break;
                if (item instanceof NBTTagCompound)
                    this.func_70299_a(index, new ItemStack((NBTTagCompound) item));
                else
                    this.func_70299_a(index, ItemStack.field_190927_a);
                ++index;
            }
        }

        /**
         * Existing entries are overwritten by index and missing ones are appended, so a list
         * shorter than the slot count grows to it, and entries past the slot count are left
         * untouched; empty slots are written too.
         */
        public void writeToTag(NBTTagList list) {
            for (int i = 0; i < func_70302_i_(); ++i) {
                if (i<list.func_74745_c())
                    list.func_150304_a(i, func_70301_a(i).func_77955_b(new NBTTagCompound()));
                else
                    list.func_74742_a( func_70301_a(i).func_77955_b(new NBTTagCompound()));
            }
        }

        /**
         * Builds a separate list and leaves any tag untouched.
         */
        public NBTTagList toList() {
            NBTTagList result = new NBTTagList();
            for (int i = 0; i < func_70302_i_(); ++i) {
                result.func_74742_a(func_70301_a(i).func_77955_b(new NBTTagCompound()));
            }
            return result;

        }

        @Override
        public boolean func_94041_b(int index, ItemStack stack) {
            // The predicate runs before the base check, so a stack it rejects is refused in every
            // slot.
            if (!predicate.test(stack))
                return false;
            return super.func_94041_b(index, stack);
        }
    }
}
