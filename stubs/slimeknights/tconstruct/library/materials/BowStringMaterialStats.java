// Stand-in for Tinkers' Construct's BowStringMaterialStats: the string's modifier.
package slimeknights.tconstruct.library.materials;

import java.util.Collections;
import java.util.List;

public class BowStringMaterialStats extends AbstractMaterialStats {
    public final float modifier;

    public BowStringMaterialStats(float modifier) {
        super(MaterialTypes.BOWSTRING);
        this.modifier = modifier;
    }

    @Override
    public List<String> getLocalizedInfo() {
        return Collections.singletonList(format("bowstring.modifier", modifier));
    }
}
