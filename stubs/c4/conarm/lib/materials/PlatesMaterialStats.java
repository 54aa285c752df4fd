// Stand-in for Construct's Armory's PlatesMaterialStats: the "plates" armor stats.
package c4.conarm.lib.materials;

import java.util.Arrays;
import java.util.List;

import slimeknights.tconstruct.library.materials.AbstractMaterialStats;

public class PlatesMaterialStats extends AbstractMaterialStats {
    public final float modifier;
    public final float durability;
    public final float toughness;

    public PlatesMaterialStats(float modifier, float durability, float toughness) {
        super(ArmorMaterialType.PLATES);
        this.modifier = modifier;
        this.durability = durability;
        this.toughness = toughness;
    }

    @Override
    public List<String> getLocalizedInfo() {
        return Arrays.asList(format("plates.modifier", modifier), format("plates.durability", durability), format("plates.toughness", toughness));
    }
}
