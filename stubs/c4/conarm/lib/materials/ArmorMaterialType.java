// Stand-in for Construct's Armory's ArmorMaterialType: armor part slots keyed by the armor stat types.
package c4.conarm.lib.materials;

import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tools.IToolPart;

public class ArmorMaterialType extends PartMaterialType {
    public static final String CORE = "core";
    public static final String PLATES = "plates";
    public static final String TRIM = "trim";

    public ArmorMaterialType(IToolPart part, String... statIDs) {
        super(part, statIDs);
    }

    public static ArmorMaterialType core(IToolPart part) {
        return new ArmorMaterialType(part, CORE);
    }

    public static ArmorMaterialType plating(IToolPart part) {
        return new ArmorMaterialType(part, PLATES);
    }

    public static ArmorMaterialType trim(IToolPart part) {
        return new ArmorMaterialType(part, TRIM);
    }
}
