// Stand-in for Tinkers' Construct's HeadMaterialStats: durability, mining speed, attack, harvest level.
package slimeknights.tconstruct.library.materials;

import java.util.Arrays;
import java.util.List;

public class HeadMaterialStats extends AbstractMaterialStats {
    public final int durability;
    public final float miningspeed;
    public final float attack;
    public final int harvestLevel;

    public HeadMaterialStats(int durability, float miningspeed, float attack, int harvestLevel) {
        super(MaterialTypes.HEAD);
        this.durability = durability;
        this.miningspeed = miningspeed;
        this.attack = attack;
        this.harvestLevel = harvestLevel;
    }

    public static String formatAttack(float attack) {
        return format("head.attack", String.format("%.2f", attack));
    }

    @Override
    public List<String> getLocalizedInfo() {
        return Arrays.asList(format("head.durability", durability), format("head.miningspeed", String.format("%.2f", miningspeed)),
                formatAttack(attack), format("head.harvestlevel", harvestLevel));
    }
}
