// Stand-in for Construct's Armory's AbstractArmorTrait: the base of armor traits (a Tinkers trait).
package c4.conarm.lib.traits;

import slimeknights.tconstruct.library.traits.AbstractTrait;

public abstract class AbstractArmorTrait extends AbstractTrait {
    public AbstractArmorTrait(String identifier, int color) {
        super(identifier, color);
    }
}
