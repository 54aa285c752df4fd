// Stand-in for Construct's Armory's Boots: the armor piece built from bootsCore, plates and trim.
package c4.conarm.common.items.armor;

import c4.conarm.common.ConstructsRegistry;
import c4.conarm.lib.materials.ArmorMaterialType;
import c4.conarm.lib.tinkering.TinkersArmor;

public class Boots extends TinkersArmor {
    public Boots() {
        super(ArmorMaterialType.core(ConstructsRegistry.bootsCore),
                ArmorMaterialType.plating(ConstructsRegistry.armorPlate), ArmorMaterialType.trim(ConstructsRegistry.armorTrim));
    }
}
