// Stand-in for Construct's Armory's CoreMaterialStats: the "core" armor stats (durability, defense).
package c4.conarm.lib.materials;

import java.util.Arrays;
import java.util.List;

import slimeknights.tconstruct.library.materials.AbstractMaterialStats;

public class CoreMaterialStats extends AbstractMaterialStats {
    public final float durability;
    public final float defense;

    public CoreMaterialStats(float durability, float defense) {
        super(ArmorMaterialType.CORE);
        this.durability = durability;
        this.defense = defense;
    }

    @Override
    public List<String> getLocalizedInfo() {
        return Arrays.asList(format("core.durability", durability), format("core.defense", defense));
    }
}
