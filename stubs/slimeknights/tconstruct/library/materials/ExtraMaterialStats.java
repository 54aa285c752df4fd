// Stand-in for Tinkers' Construct's ExtraMaterialStats: extra durability.
package slimeknights.tconstruct.library.materials;

import java.util.Collections;
import java.util.List;

public class ExtraMaterialStats extends AbstractMaterialStats {
    public final int extraDurability;

    public ExtraMaterialStats(int extraDurability) {
        super(MaterialTypes.EXTRA);
        this.extraDurability = extraDurability;
    }

    @Override
    public List<String> getLocalizedInfo() {
        return Collections.singletonList(format("extra.durability", extraDurability));
    }
}
