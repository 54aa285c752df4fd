// Stand-in for Tinkers' Construct's IModifier: a modifier that can be applied to a tool's NBT.
package slimeknights.tconstruct.library.modifiers;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public interface IModifier {
    String getIdentifier();

    String getLocalizedName();

    String getLocalizedDesc();

    String getTooltip(NBTTagCompound modifierTag, boolean detailed);

    List<String> getExtraInfo(ItemStack tool, NBTTagCompound modifierTag);

    boolean isHidden();

    boolean canApply(ItemStack stack, ItemStack original) throws TinkerGuiException;

    void apply(ItemStack stack);

    void apply(NBTTagCompound root);

    void updateNBT(NBTTagCompound modifierTag);

    void applyEffect(NBTTagCompound rootCompound, NBTTagCompound modifierTag);
}
