// Stand-in for Construct's Armory's ArmorPart: a Tinkers tool part used by the armor pieces.
package c4.conarm.lib.armor;

import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tools.ToolPart;

import c4.conarm.lib.ArmoryRegistry;
import c4.conarm.lib.tinkering.TinkersArmor;

public class ArmorPart extends ToolPart {
    public ArmorPart(int cost) {
        super(cost);
    }

    // Armor parts are judged by the armor pieces that take them, not by Tinkers' tools.
    @Override
    public boolean canUseMaterial(Material material) {
        for (TinkersArmor armor : ArmoryRegistry.getArmor())
            for (PartMaterialType pmt : armor.getRequiredComponents())
                if (pmt.isValidItem(this) && pmt.isValidMaterial(material)) return true;
        return false;
    }

    @Override
    public boolean hasUseForStat(String stat) {
        for (TinkersArmor armor : ArmoryRegistry.getArmor())
            for (PartMaterialType pmt : armor.getRequiredComponents())
                if (pmt.isValidItem(this) && pmt.usesStat(stat)) return true;
        return false;
    }
}
