// Stand-in for Tinkers' Construct's LongBow: two limbs, a large plate and a string; slower and stronger.
package slimeknights.tconstruct.tools.ranged.item;

import java.util.List;

import slimeknights.tconstruct.library.materials.BowMaterialStats;
import slimeknights.tconstruct.library.materials.BowStringMaterialStats;
import slimeknights.tconstruct.library.materials.ExtraMaterialStats;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.materials.MaterialTypes;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tools.ProjectileLauncherNBT;
import slimeknights.tconstruct.library.tools.ToolNBT;
import slimeknights.tconstruct.library.tools.ranged.BowCore;
import slimeknights.tconstruct.tools.TinkerTools;
import slimeknights.tconstruct.tools.ranged.TinkerRangedWeapons;

public class LongBow extends BowCore {
    public LongBow() {
        super(PartMaterialType.bow(TinkerRangedWeapons.bowLimb), PartMaterialType.bow(TinkerRangedWeapons.bowLimb), PartMaterialType.extra(TinkerTools.largePlate), PartMaterialType.bowstring(TinkerRangedWeapons.bowString));
        setRegistryName("tconstruct", "longbow");
        func_77655_b("tconstruct.longbow");
    }

    @Override
    protected double baseProjectileSpeed() {
        return 5.0;
    }

    // Limbs give head and bow stats, the plate extra durability, the string multiplies the durability;
    // half the draw speed and 1.5x the bonus damage of the limbs.
    @Override
    protected ToolNBT buildTagData(List<Material> materials) {
        ProjectileLauncherNBT data = new ProjectileLauncherNBT();
        data.head((HeadMaterialStats) materials.get(0).getStatsOrUnknown(MaterialTypes.HEAD), (HeadMaterialStats) materials.get(1).getStatsOrUnknown(MaterialTypes.HEAD));
        data.limb((BowMaterialStats) materials.get(0).getStatsOrUnknown(MaterialTypes.BOW), (BowMaterialStats) materials.get(1).getStatsOrUnknown(MaterialTypes.BOW));
        data.extra((ExtraMaterialStats) materials.get(2).getStatsOrUnknown(MaterialTypes.EXTRA));
        data.bowstring((BowStringMaterialStats) materials.get(3).getStatsOrUnknown(MaterialTypes.BOWSTRING));
        data.drawSpeed *= 0.5f;
        data.bonusDamage *= 1.5f;
        return data;
    }
}
