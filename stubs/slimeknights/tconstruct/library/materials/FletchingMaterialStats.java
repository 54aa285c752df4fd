// Stand-in for Tinkers' Construct's FletchingMaterialStats: accuracy and modifier.
package slimeknights.tconstruct.library.materials;

import java.util.Arrays;
import java.util.List;

public class FletchingMaterialStats extends AbstractMaterialStats {
    public final float accuracy;
    public final float modifier;

    public FletchingMaterialStats(float accuracy, float modifier) {
        super(MaterialTypes.FLETCHING);
        this.accuracy = accuracy;
        this.modifier = modifier;
    }

    @Override
    public List<String> getLocalizedInfo() {
        return Arrays.asList(format("fletching.accuracy", accuracy), format("fletching.modifier", modifier));
    }
}
