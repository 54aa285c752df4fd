/*
 * Modifier trait for a tool ability that is switched on by applying it as a modifier. The
 * constructor swaps the inherited aspects for a data aspect and an AbilityAspect. That aspect
 * rejects items implementing IStrongDisableAbility, and tools where another ability is already
 * active. When it updates the tag, it takes a free modifier slot on first application and always
 * sets Active. The tooltip switches to an active message once Active is set, and canApplyCustom
 * refuses further application while the ability is active.
 */
package threshold.hydrogenation_tinker.utils;

import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.modifiers.ModifierAspect;
import slimeknights.tconstruct.library.modifiers.TinkerGuiException;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;

public class TraitToolAbility extends TraitAutoRegister implements IToolAbility {
	public TraitToolAbility(String identifier, int color) {
		// Passes false for abilityModify, so this ability can only be applied to a tool that
		// already carries the trait.
		this(identifier, color, false);
	}
	public TraitToolAbility(String identifier, int color, boolean abilityModify) {
		super(identifier, color);
		// Drops whatever aspects the superclass constructor added, so only the two aspects added
		// below govern application.
		this.aspects.clear();
		this.addAspects(new ModifierAspect.DataAspect(this,color),new AbilityAspect(this,abilityModify));
	}
	@Override
	public String getTooltip(NBTTagCompound modifierTag, boolean detailed) {
		if(isActive(modifierTag)){
			// An active ability shows a single translated line with its localized name instead of
			// the usual tooltip.
			return I18n.func_135052_a("tips.hytic_ability_active",getLocalizedName());
		}
		else return super.getTooltip(modifierTag,detailed);
	}
	@Override
	public boolean canApplyCustom(ItemStack stack) {
		return !isActive(stack);
	}
	public static class AbilityAspect extends ModifierAspect{
		/**
		 * When true, the ability may also be applied to a tool that does not yet carry this trait.
		 */
		public boolean applyActive;
		public AbilityAspect(IModifier trait, boolean applyActive) {
			super(trait);
			this.applyActive = applyActive;
		}
		@Override
		public boolean canApply(ItemStack now, ItemStack before) throws TinkerGuiException {
			if(now.func_77973_b() instanceof IStrongDisableAbility){
				throw new TinkerGuiException(Hydrogenation_tinker.proxy.translate("tips.hytic_ability_3"));
			}
			boolean present=false;
			// Any other ability already active on the tool blocks this one. present records
			// whether this trait is already on the tool.
			for(ITrait trait:ToolHelper.getTraits(before)){
				if(trait.getIdentifier().equals(parent.getIdentifier())) present=true;
				else if(trait instanceof IToolAbility){
					if(((IToolAbility) trait).isActive(before) ){
						throw new TinkerGuiException(Hydrogenation_tinker.proxy.translate("tips.hytic_ability_1",trait.getLocalizedName()));
					}
				}
			}
			// Example: with applyActive false and the trait absent from before, this throws
			// ability_2; if the trait is present or applyActive is true, it passes.
			if(!present&&!applyActive) throw new TinkerGuiException(Hydrogenation_tinker.proxy.translate("tips.hytic_ability_2",parent.getLocalizedName()));
			return true;
		}

		@Override
		public void updateNBT(NBTTagCompound root, NBTTagCompound modifierTag) {
			// Only the first application, when root lacks the trait, uses a slot: FreeModifiers
			// drops by one but not below zero (0 stays 0), while the count of base modifiers used
			// always rises by one.
			if (!TinkerUtil.hasTrait(root, parent.getIdentifier())) {
				NBTTagCompound tag = TagUtil.getToolTag(root);
				int freeModifiers = tag.func_74762_e("FreeModifiers") - 1;
				tag.func_74768_a("FreeModifiers", Math.max(0, freeModifiers));
				int usedModifiers = TagUtil.getBaseModifiersUsed(root);
				++usedModifiers;
				TagUtil.setBaseModifiersUsed(root, usedModifiers);
				// Both branches set Active, so applying again only marks the ability active once
				// more.
				modifierTag.func_74757_a("Active", true);
			} else modifierTag.func_74757_a("Active", true);
		}
	}
}
