// Stand-in for Tinkers' Construct's IMaterialStats: one stats type of a material.
package slimeknights.tconstruct.library.materials;

import java.util.List;

public interface IMaterialStats {
    String getIdentifier();

    String getLocalizedName();

    List<String> getLocalizedInfo();

    List<String> getLocalizedDesc();
}
