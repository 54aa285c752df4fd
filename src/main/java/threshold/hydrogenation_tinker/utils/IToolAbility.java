/*
 * Trait mix-in that decides whether a tool ability is switched on, either from a modifier tag
 * alone or from a whole tool stack.
 */
package threshold.hydrogenation_tinker.utils;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;

public interface IToolAbility extends ITrait {
	default boolean isActive(NBTTagCompound modifierTag){
		// Both keys must agree: Active set and Disable unset; a missing key reads as false, so an
		// empty tag counts as inactive.
		return modifierTag.func_74767_n("Active") && !modifierTag.func_74767_n("Disable");
	}
	default boolean isActive(ItemStack item) {
		String name = getIdentifier();
		if (item.func_190926_b()) return false;
		// Empty stacks, tools without this trait and broken tools count as inactive before the
		// modifier tag is read.
		if (TinkerUtil.hasTrait(TagUtil.getTagSafe(item), name) && !ToolHelper.isBroken(item)) {
			return isActive(TinkerUtil.getModifierTag(item, name));
		}
		return false;
	}
}
