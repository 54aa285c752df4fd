// Stand-in for Tinkers' Construct's IToolPart: a part item made of one material.
package slimeknights.tconstruct.library.tools;

import net.minecraft.item.ItemStack;

import slimeknights.tconstruct.library.materials.Material;

public interface IToolPart {
    int getCost();

    Material getMaterial(ItemStack stack);

    boolean canUseMaterial(Material material);

    boolean hasUseForStat(String stat);

    boolean canBeCasted();

    boolean canBeCrafted();

    ItemStack getItemstackWithMaterial(Material material);
}
