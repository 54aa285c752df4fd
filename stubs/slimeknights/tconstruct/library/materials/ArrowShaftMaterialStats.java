// Stand-in for Tinkers' Construct's ArrowShaftMaterialStats: modifier and bonus ammo.
package slimeknights.tconstruct.library.materials;

import java.util.Arrays;
import java.util.List;

public class ArrowShaftMaterialStats extends AbstractMaterialStats {
    public final float modifier;
    public final int bonusAmmo;

    public ArrowShaftMaterialStats(float modifier, int bonusAmmo) {
        super(MaterialTypes.SHAFT);
        this.modifier = modifier;
        this.bonusAmmo = bonusAmmo;
    }

    @Override
    public List<String> getLocalizedInfo() {
        return Arrays.asList(format("shaft.modifier", modifier), format("shaft.bonus_ammo", bonusAmmo));
    }
}
