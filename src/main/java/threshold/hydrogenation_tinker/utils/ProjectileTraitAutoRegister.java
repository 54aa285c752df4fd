/*
 * Projectile trait base whose constructor prefixes the identifier with hytic_ and adds the
 * instance to the mod's buffered trait list.
 */
package threshold.hydrogenation_tinker.utils;

import slimeknights.tconstruct.library.traits.AbstractProjectileTrait;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;

public class ProjectileTraitAutoRegister extends AbstractProjectileTrait {

	public ProjectileTraitAutoRegister(String identifier, int color) {
		super("hytic_"+identifier, color);
		Hydrogenation_tinker.Traits.buffered_traits.add(this);
	}
}
