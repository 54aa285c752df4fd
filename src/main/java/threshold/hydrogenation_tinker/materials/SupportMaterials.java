/*
 * Adds a MaterialStateField with values 1, 2000, 1.0f and 1.0f and the default_field trait
 * identifier to Tinkers' UNKNOWN material during pre-init.
 */
package threshold.hydrogenation_tinker.materials;

import slimeknights.tconstruct.library.materials.Material;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;

public class SupportMaterials {
    private SupportMaterials() {

    }

    public static void pre_init() {
        // adds the default field stats to the unknown material
        Material.UNKNOWN.addStats(
                new MaterialStateField(
                        1, 2000, 1.0f, 1.0f,
                        Hydrogenation_tinker.Traits.default_field.getIdentifier()
                )
        );
    }
}
