/*
 * Tinkers' material stats entry, keyed by STATE_NAME, that holds harvest output, energy limit,
 * damage, factor and a field trait type. The constructor resolves the trait by name, and both
 * tooltip methods build the same five localized lines from these values.
 */
package threshold.hydrogenation_tinker.materials;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.I18n;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.AbstractMaterialStats;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;
import slimeknights.tconstruct.library.traits.ITrait;

import threshold.hydrogenation_tinker.utils.ITraitFieldType;

public class MaterialStateField extends AbstractMaterialStats {
    public static final String STATE_NAME = "hydrogenation_tinker:field";

    public int harvest_output;
    public int energy_limit;
    public float damage;
    public float factor;
    public ITraitFieldType type;

    /**
     * Throws when the name resolves to no trait, or to a trait that does not implement
     * ITraitFieldType. This keeps type non-null in every instance that is constructed.
     */
    public MaterialStateField(int output, int limit, float damage, float factor, String type) throws RuntimeException {
        super(STATE_NAME);
        this.harvest_output = output;
        this.energy_limit = limit;
        this.damage = damage;
        this.factor = factor;
        ITrait trait = TinkerRegistry.getTrait(type);
        if (trait instanceof ITraitFieldType) {
            this.type = (ITraitFieldType) trait;
        } else throw new RuntimeException("The trait " + type + " isn't field type,make it implement ITraitFieldType");
    }

    @Override
    public List<String> getLocalizedInfo() {
        // Lines run in this order: harvest output, energy limit, attack formatted as on head
        // stats, factor, then the trait's localized name. getLocalizedDesc below returns an
        // identical list.
        List<String> info = new ArrayList<>();
        info.add(I18n.func_135052_a("stats.hytic_field_1", harvest_output));
        info.add(I18n.func_135052_a("stats.hytic_field_2", energy_limit));
        info.add(HeadMaterialStats.formatAttack(damage));
        info.add(I18n.func_135052_a("stats.hytic_field_3", factor));
        info.add(I18n.func_135052_a("stats.hytic_field_4", type.getLocalizedName()));
        return info;
    }

    @Override
    public List<String> getLocalizedDesc() {
        List<String> info = new ArrayList<>();
        info.add(I18n.func_135052_a("stats.hytic_field_1", harvest_output));
        info.add(I18n.func_135052_a("stats.hytic_field_2", energy_limit));
        info.add(HeadMaterialStats.formatAttack(damage));
        info.add(I18n.func_135052_a("stats.hytic_field_3", factor));
        info.add(I18n.func_135052_a("stats.hytic_field_4", type.getLocalizedName()));
        return info;
    }
}
