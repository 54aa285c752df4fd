// Stand-in for Minecraft 1.12.2's ItemFood: an item with a heal amount.
package net.minecraft.item;

public class ItemFood extends Item {
    private final int healAmount;

    public ItemFood(int amount, boolean isWolfFood) { this.healAmount = amount; }

    public int func_150905_g(ItemStack stack) { return healAmount; }
}
