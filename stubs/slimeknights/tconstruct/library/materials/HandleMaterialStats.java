// Stand-in for Tinkers' Construct's HandleMaterialStats: durability modifier and bonus.
package slimeknights.tconstruct.library.materials;

import java.util.Arrays;
import java.util.List;

public class HandleMaterialStats extends AbstractMaterialStats {
    public final float modifier;
    public final int durability;

    public HandleMaterialStats(float modifier, int durability) {
        super(MaterialTypes.HANDLE);
        this.modifier = modifier;
        this.durability = durability;
    }

    @Override
    public List<String> getLocalizedInfo() {
        return Arrays.asList(format("handle.modifier", String.format("%.2fx", modifier)), format("handle.durability", durability));
    }
}
