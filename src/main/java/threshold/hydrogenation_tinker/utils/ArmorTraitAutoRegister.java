/*
 * Armor trait base whose constructor prefixes the identifier with hytic_ and adds the instance to
 * the mod's buffered trait list.
 */
package threshold.hydrogenation_tinker.utils;

import c4.conarm.lib.traits.AbstractArmorTrait;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;

public class ArmorTraitAutoRegister extends AbstractArmorTrait {

	public ArmorTraitAutoRegister(String identifier, int color) {
		super("hytic_"+identifier, color);
		Hydrogenation_tinker.Traits.buffered_traits.add(this);
	}
}
