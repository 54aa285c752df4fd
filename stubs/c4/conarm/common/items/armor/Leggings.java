// Stand-in for Construct's Armory's Leggings: the armor piece built from leggingsCore, plates and trim.
package c4.conarm.common.items.armor;

import c4.conarm.common.ConstructsRegistry;
import c4.conarm.lib.materials.ArmorMaterialType;
import c4.conarm.lib.tinkering.TinkersArmor;

public class Leggings extends TinkersArmor {
    public Leggings() {
        super(ArmorMaterialType.core(ConstructsRegistry.leggingsCore),
                ArmorMaterialType.plating(ConstructsRegistry.armorPlate), ArmorMaterialType.trim(ConstructsRegistry.armorTrim));
    }
}
