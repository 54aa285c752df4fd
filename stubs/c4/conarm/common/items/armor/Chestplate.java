// Stand-in for Construct's Armory's Chestplate: the armor piece built from chestCore, plates and trim.
package c4.conarm.common.items.armor;

import c4.conarm.common.ConstructsRegistry;
import c4.conarm.lib.materials.ArmorMaterialType;
import c4.conarm.lib.tinkering.TinkersArmor;

public class Chestplate extends TinkersArmor {
    public Chestplate() {
        super(ArmorMaterialType.core(ConstructsRegistry.chestCore),
                ArmorMaterialType.plating(ConstructsRegistry.armorPlate), ArmorMaterialType.trim(ConstructsRegistry.armorTrim));
    }
}
