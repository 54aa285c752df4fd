/*
 * Declares a field trait named "default_field" whose behavior comes entirely from the
 * ITraitFieldType defaults and its superclass.
 */
package threshold.hydrogenation_tinker.traits.energy_sword;

import threshold.hydrogenation_tinker.utils.ITraitFieldType;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitDefault extends TraitAutoRegister implements ITraitFieldType {

    public TraitDefault() {
        super("default_field", -1);
    }
}
