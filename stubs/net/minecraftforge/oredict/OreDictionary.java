// Stand-in for Forge 1.12.2's OreDictionary: stacks registered under ore names (vanilla "slimeball" included).
package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class OreDictionary {
    public static final int WILDCARD_VALUE = 32767;
    private static final Map<String, NonNullList<ItemStack>> ores = new HashMap<>();

    static {
        // Only slimeball is registered up front, whereas Forge registers many vanilla entries at
        // startup.
        registerOre("slimeball", Items.field_151123_aH);
    }

    public static void registerOre(String name, Item item) {
        registerOre(name, new ItemStack(item, 1, WILDCARD_VALUE));
    }

    public static void registerOre(String name, ItemStack stack) {
        if (name == null || name.isEmpty() || stack.func_190926_b()) return;
        getOres(name).add(stack.func_77946_l());
    }

    /**
     * Gives the mutable stored list; Forge gives a read-only view.
     */
    public static NonNullList<ItemStack> getOres(String name) {
        return ores.computeIfAbsent(name, n -> NonNullList.func_191196_a());
    }

    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (input.func_190926_b() || target.func_190926_b()) return input.func_190926_b() && target.func_190926_b();
        if (target.func_77973_b() != input.func_77973_b()) return false;
        int damage = target.func_77952_i();
        return damage == WILDCARD_VALUE && !strict || damage == input.func_77952_i();
    }
}
