/*
 * Switches a material's craftable and castable flags from two signed numbers. Positive turns a
 * flag on, negative turns it off, and zero leaves it as it is. Castable is only changed at INIT;
 * craftable is changed at every stage this step is applied in.
 */
package threshold.hydrogenation_tinker.materials.modifyStep;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import slimeknights.tconstruct.library.materials.Material;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.materials.ModifyStep;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;
import threshold.hydrogenation_tinker.utils.Utils;

public class StepSetCraft extends ModifyStep {
    // >0 craftable, <0 not craftable
    int table;
    // >0 castable, <0 not castable
    int cast;

    public StepSetCraft() {
        super(Hydrogenation_tinker.ModifyStepTypes.SET_CRAFT);
        // Zero means no change, so a step that has not been parsed touches neither flag.
        this.table = 0;
        this.cast = 0;
    }

    @Override
    public void apply(Material material, EnumLoadStage stage) {
        if (stage == EnumLoadStage.INIT) {
            if (this.cast > 0) material.setCastable(true);
            if (this.cast < 0) material.setCastable(false);
        }
        if (this.table > 0) material.setCraftable(true);
        if (this.table < 0) material.setCraftable(false);

    }

    @Override
    public void fromJson(JsonObject json) throws JsonParseException {
        cast = Utils.Json.getNumberSafe(json, "cast").intValue();
        // The JSON key "craft" fills the table field.
        table = Utils.Json.getNumberSafe(json, "craft").intValue();
    }

    @Override
    public void writeJson(JsonObject json) {
        json.add("cast", new JsonPrimitive(cast));
        json.add("craft", new JsonPrimitive(table));
    }
}
