// Stand-in for Tinkers' Construct's ShortBow: two limbs and a string; the fastest draw.
package slimeknights.tconstruct.tools.ranged.item;

import java.util.List;


import slimeknights.tconstruct.library.materials.BowMaterialStats;
import slimeknights.tconstruct.library.materials.BowStringMaterialStats;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.materials.MaterialTypes;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tools.ProjectileLauncherNBT;
import slimeknights.tconstruct.library.tools.ToolNBT;
import slimeknights.tconstruct.library.tools.ranged.BowCore;
import slimeknights.tconstruct.tools.ranged.TinkerRangedWeapons;

public class ShortBow extends BowCore {
    public ShortBow() {
        super(PartMaterialType.bow(TinkerRangedWeapons.bowLimb), PartMaterialType.bow(TinkerRangedWeapons.bowLimb), PartMaterialType.bowstring(TinkerRangedWeapons.bowString));
        setRegistryName("tconstruct", "shortbow");
        func_77655_b("tconstruct.shortbow");
    }

    @Override
    protected double baseProjectileSpeed() {
        return 3.0;
    }

    // Limbs give head and bow stats, the string multiplies the durability.
    @Override
    protected ToolNBT buildTagData(List<Material> materials) {
        ProjectileLauncherNBT data = new ProjectileLauncherNBT();
        data.head((HeadMaterialStats) materials.get(0).getStatsOrUnknown(MaterialTypes.HEAD), (HeadMaterialStats) materials.get(1).getStatsOrUnknown(MaterialTypes.HEAD));
        data.limb((BowMaterialStats) materials.get(0).getStatsOrUnknown(MaterialTypes.BOW), (BowMaterialStats) materials.get(1).getStatsOrUnknown(MaterialTypes.BOW));
        data.bowstring((BowStringMaterialStats) materials.get(materials.size() - 1).getStatsOrUnknown(MaterialTypes.BOWSTRING));
        return data;
    }
}
