// Stand-in for Tinkers' Construct's BowMaterialStats: draw speed, range, bonus damage.
package slimeknights.tconstruct.library.materials;

import java.util.Arrays;
import java.util.List;

public class BowMaterialStats extends AbstractMaterialStats {
    public final float drawspeed;
    public final float range;
    public final float bonusDamage;

    public BowMaterialStats(float drawspeed, float range, float bonusDamage) {
        super(MaterialTypes.BOW);
        this.drawspeed = drawspeed;
        this.range = range;
        this.bonusDamage = bonusDamage;
    }

    @Override
    public List<String> getLocalizedInfo() {
        return Arrays.asList(format("bow.drawspeed", drawspeed), format("bow.range", range), format("bow.damage", bonusDamage));
    }
}
