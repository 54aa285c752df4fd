// Stand-in for Construct's Armory's Helmet: the armor piece built from helmetCore, plates and trim.
package c4.conarm.common.items.armor;

import c4.conarm.common.ConstructsRegistry;
import c4.conarm.lib.materials.ArmorMaterialType;
import c4.conarm.lib.tinkering.TinkersArmor;

public class Helmet extends TinkersArmor {
    public Helmet() {
        super(ArmorMaterialType.core(ConstructsRegistry.helmetCore),
                ArmorMaterialType.plating(ConstructsRegistry.armorPlate), ArmorMaterialType.trim(ConstructsRegistry.armorTrim));
    }
}
