// Stand-in for Construct's Armory's TrimMaterialStats: the "trim" armor stats (extra durability).
package c4.conarm.lib.materials;

import java.util.Arrays;
import java.util.List;

import slimeknights.tconstruct.library.materials.AbstractMaterialStats;

public class TrimMaterialStats extends AbstractMaterialStats {
    public final float extraDurability;

    public TrimMaterialStats(float extraDurability) {
        super(ArmorMaterialType.TRIM);
        this.extraDurability = extraDurability;
    }

    @Override
    public List<String> getLocalizedInfo() {
        return Arrays.asList(format("trim.extradurability", extraDurability));
    }
}
