/*
 * Modifier trait base whose constructors prefix the identifier with hytic_ and add the instance to
 * the mod's buffered trait list, so each instance is queued as soon as it is constructed.
 */
package threshold.hydrogenation_tinker.utils;

import slimeknights.tconstruct.library.modifiers.ModifierTrait;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;

public class TraitAutoRegister extends ModifierTrait {

	public TraitAutoRegister(String identifier, int color) {
		super("hytic_"+identifier, color);
		Hydrogenation_tinker.Traits.buffered_traits.add(this);
	}

	/**
	 * Same as above, but also forwards a maximum level and a count per level to ModifierTrait.
	 */
	public TraitAutoRegister(String identifier, int color, int maxLevel, int countPerLevel) {
		super("hytic_"+identifier, color, maxLevel, countPerLevel);
		Hydrogenation_tinker.Traits.buffered_traits.add(this);
	}
}
